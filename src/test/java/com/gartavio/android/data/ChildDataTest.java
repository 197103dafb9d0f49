/*
 * Checks the parameters a children update request sends for a ChildData, comparing them as a
 * key-sorted map so the expected strings are fixed. One case sets only newborn measurements; the
 * other sends a child that went through a Bundle parcel round trip with a child id of 0.
 */
package com.gartavio.android.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.operation.children.ChildrenUpdateOperation;
import com.gartavio.android.data.model.misc.ChildData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ChildDataTest {

    /**
     * TreeMap copies the operation's HTTP params into key order, so toString lists them
     * alphabetically.
     */
    private static Map<String, String> sent(ChildData data, boolean fromWizard) {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> params = new TreeMap<>(new ChildrenUpdateOperation()
                .getHttpParams(context, ApiRequest.childrenUpdate(data, fromWizard, null)));
        // Session values are dropped so only the child fields are compared.
        params.remove("access_token");
        params.remove("locale");
        return params;
    }

    @Test
    public void updateSendsOnlyTheFieldsThatWereSet() {
        // The growth chart saves only the newborn measurements of a known child.
        ChildData chart = new ChildData();
        chart.setChildId(3);
        chart.setNewbornLength(50f);
        chart.setNewbornWeight(3.5f);
        // Only the three fields set appear; 50f prints as 50.0.
        assertEquals("{id=3, newborn_length=50.0, newborn_weight=3.5}", sent(chart, false).toString());

        // The wizard carries its data from step to step in a parcelled bundle; a child id of 0
        // falls back to the one the create step stored.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setLastChildId(42);
        ChildData wizard = new ChildData();
        wizard.setChildId(0);
        wizard.setName("Bo");
        wizard.setGender(ChildData.Gender.girl);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PARAM_CHILD_REG_DATA", wizard);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Rewinds to the start so the bundle is read from the bytes just written.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // The class loader lets the bundle rebuild ChildData when the parcelable is read.
        restored.setClassLoader(ChildData.class.getClassLoader());
        ChildData next = restored.getParcelable("PARAM_CHILD_REG_DATA");
        next.setTodayWeight(7.25f);
        // Id 42 comes from setLastChildId, since the child id was 0; today's weight is sent as
        // current_weight.
        assertEquals("{current_weight=7.25, gender=girl, id=42, name=Bo}", sent(next, true).toString());
    }
}
