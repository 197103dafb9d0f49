/*
 * Wraps a measurement selector view in a themed alert dialog and hands the picked float value,
 * tagged with its measurement kind, to a listener on OK. The static get factory maps each Type to
 * a selector class, builds the dialog, then stores the listener and the type on it. The
 * constructor alone leaves type null, so a dialog that must report its type should come from the
 * factory. Reading and writing the value and the title pass straight through to the selector.
 */
package com.gartavio.android.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.gartavio.android.R;
import com.gartavio.android.interfaces.ISelector;
import com.gartavio.android.view.selector.BirthHeightMetricSelector;
import com.gartavio.android.view.selector.BirthWeightMetricSelector;
import com.gartavio.android.view.selector.HeightBritishSelector;
import com.gartavio.android.view.selector.TodayHeightMetricSelector;
import com.gartavio.android.view.selector.TodayWeightMetricSelector;
import com.gartavio.android.view.selector.WeightBritishSelector;

public class MeasurementDialog extends AlertDialog.Builder {


    public interface OnChangeValueListener {
        /**
         * Receives the Type given to the factory together with the selector's current value.
         */
        void onChangeValueListener(Type type, float value);
    }

    public enum Type {
        HEIGHT_METRIC, HEIGHT_BRITISH,
        WEIGHT_METRIC, WEIGHT_BRITISH,
        BIRTH_HEIGHT_METRIC, BIRTH_HEIGHT_BRITISH,
        BIRTH_WEIGHT_BRITISH, BIRTH_WEIGHT_METRIC
    }


    private ISelector selector;
    private OnChangeValueListener changeListener;
    private Type type;

    public MeasurementDialog(@NonNull Context context, @NonNull ISelector selector) {
        super(context, R.style.ThemeAppDialog);
        // The selector must itself be a View because its view becomes the dialog content; anything
        // else is rejected at once with ClassCastException.
        if (!(selector instanceof View)) {
            throw new ClassCastException("selector cannot be cast to view");
        }
        this.selector = selector;
        setView(selector.getSelectorView());
        setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a listener the click neither reports a value nor calls dismiss here.
                if (changeListener != null) {
                    changeListener.onChangeValueListener(type, getValue());
                    dialog.dismiss();
                }
            }
        });
    }

    public float getValue(){
        return selector.getValue();
    }

    public void setValue(float value){
        selector.setValue(value);
    }

    public void setOnChangeValueListener(OnChangeValueListener listener){
        this.changeListener = listener;
    }

    public void setDialogTitle(@StringRes int titleId){
        selector.setTitle(titleId);
    }

    public static MeasurementDialog get(@NonNull Context context, @NonNull Type type) {
        return get(context, type, null);
    }

    public static MeasurementDialog get(@NonNull Context context, @NonNull Type type,
                                        OnChangeValueListener listener){
        MeasurementDialog dialog = null;
        // The British birth variants reuse the same selectors as everyday British height and
        // weight, while the metric birth variants get their own selector classes.
        switch (type){
            case HEIGHT_METRIC:
                dialog = new MeasurementDialog(context, new TodayHeightMetricSelector(context));;
                break;
            case HEIGHT_BRITISH:
                dialog = new MeasurementDialog(context, new HeightBritishSelector(context));
                break;
            case WEIGHT_METRIC:
                dialog = new MeasurementDialog(context, new TodayWeightMetricSelector(context));
                break;
            case WEIGHT_BRITISH:
                dialog = new MeasurementDialog(context, new WeightBritishSelector(context));
                break;
            case BIRTH_HEIGHT_METRIC:
                dialog = new MeasurementDialog(context, new BirthHeightMetricSelector(context));
                break;
            case BIRTH_HEIGHT_BRITISH:
                dialog = new MeasurementDialog(context, new HeightBritishSelector(context));
                break;
            case BIRTH_WEIGHT_METRIC:
                dialog = new MeasurementDialog(context, new BirthWeightMetricSelector(context));
                break;
            case BIRTH_WEIGHT_BRITISH:
                dialog = new MeasurementDialog(context, new WeightBritishSelector(context));

        }
        // A null listener is allowed and simply means OK reports nothing; type is written directly
        // because there is no setter for it.
        dialog.setOnChangeValueListener(listener);
        dialog.type = type;
        return dialog;
    }
}
