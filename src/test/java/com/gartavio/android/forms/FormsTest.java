/*
 * Exercises the forms feature against an in-process backend. It covers the drawer's forms list
 * with its tabs and premium lock, filling a form with every question type through its pager, and
 * the error routes to the paywall or the no-access page. Requests are queued by Backend and only
 * run inside settle, so every step that sends or loads is followed by it before the store is read.
 * The helpers reach into the fragments' public fields to find pager pages and question views. Each
 * test calls signIn first, which sets child for the answer lookups.
 */
package com.gartavio.android.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gartavio.android.R;
import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ViewFormActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.fragment.forms.FormDoneFragment;
import com.gartavio.android.fragment.forms.FormQuestionsFragment;
import com.gartavio.android.fragment.forms.FormsListFragment;
import com.gartavio.android.fragment.forms.ViewQuestionFragment;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.testing.Session;
import com.gartavio.android.view.forms.QuestionCharView;
import com.gartavio.android.view.forms.QuestionCheckView;
import com.gartavio.android.view.forms.QuestionDateView;
import com.gartavio.android.view.forms.QuestionFloatView;
import com.gartavio.android.view.forms.QuestionIntView;
import com.gartavio.android.view.forms.QuestionRadioView;
import com.gartavio.android.view.forms.QuestionTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * The backend's store is read directly to check what was sent, and the tests change it only
     * while holding its monitor.
     */
    private final Store store = Backend.server().store();
    private final Context context = RuntimeEnvironment.getApplication();
    private Store.Child child;

    // A signed-in parent of one child. The server offers its catalogue of forms.
    private void signIn() {
        // newFamily creates a user with one child, which is fetched by id so later asserts can
        // read its answers.
        Store.User user = Session.signIn(Session.newFamily("Mia", "girl", "2021-05-01"));
        child = store.children.get(user.childIds.iterator().next());
    }

    // From the start to the drawer's forms section.
    private FormsListFragment openForms() throws Exception {
        // DispatchActivity decides where a MAIN launch goes, and its next started intent is used
        // to build MainActivity, as a real launch would.
        Intent next = shadowOf(Robolectric.buildActivity(DispatchActivity.class, new Intent(Intent.ACTION_MAIN))
                .setup().get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // performIdentifierAction runs the drawer menu's handler for the forms entry.
        main.binding.leftDrawer.getMenu().performIdentifierAction(R.id.nav_forms, 0);
        settle();
        return (FormsListFragment) main.getSupportFragmentManager().findFragmentById(R.id.frContainer);
    }

    // Runs the started requests and lets the loaders deliver (they query on background threads).
    private static void settle() throws InterruptedException {
        // Repeating covers work started by an earlier round, such as a load set off by a reply;
        // five is a fixed bound.
        for (int i = 0; i < 5; i++) {
            Backend.runRequests();
            Backend.awaitLoaders();
        }
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // Builds each row from the adapter rather than from laid-out children, so rows off screen
        // count too. A missing adapter yields an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static Intent click(FormsListFragment forms, String name) {
        ListView list = forms.getListView();
        int i = rows(list).indexOf(name);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
        // Returns the activity the click started, or null when it started none.
        return shadowOf(forms.getActivity()).getNextStartedActivity();
    }

    private static void tab(FormsListFragment forms, int tab) throws InterruptedException {
        // Clicking the tab and then settling lets the list reload for that tab.
        forms.tabLayout.getTabAt(tab).view.performClick();
        settle();
    }

    private static Object page(FormQuestionsFragment f, int i) {
        // Returns the page object the adapter holds for position i, so pages that are not on
        // screen can still be reached.
        return f.questionsAdapter.instantiateItem(f.binding.pager, i);
    }

    @SuppressWarnings("unchecked")
    private static <T> T view(FormQuestionsFragment f, int i) {
        // The cast is unchecked: the caller's expected type must match the question kind on that
        // page, or a ClassCastException follows at the assignment.
        return (T) ((ViewQuestionFragment) page(f, i)).questionView;
    }

    private static void swipe(FormQuestionsFragment f, int i) throws InterruptedException {
        // Moves without animation so the page change, and the save of the page left, happen at
        // once before settling.
        f.binding.pager.setCurrentItem(i, false);
        settle();
    }

    private FormQuestionsFragment openForm(Intent intent) throws InterruptedException {
        ViewFormActivity activity = Robolectric.buildActivity(ViewFormActivity.class, intent).setup().get();
        settle();
        return (FormQuestionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void formsListWithItsTabsAndALockedForm() throws Exception {
        signIn();
        synchronized (store) {  // "Words" answered in full, the first year's form in part
            for (Store.Question q : store.questions.values()) {
                // Form 3 gets every question answered and form 1 only question 1, which the list
                // then shows as 1/8.
                if (q.formId == 3 || q.id == 1) store.putAnswer(child.id, q.id, "Mama");
            }
        }
        FormsListFragment forms = openForms();
        ListView list = forms.getListView();
        assertEquals(List.of("Baby's first year", "Sleep", "Words"), rows(list));
        assertEquals("1/8 " + context.getString(R.string.forms_adapter_questions),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvCount)).getText().toString());

        Intent gold = click(forms, "Sleep");   // premium: locked for a free account
        assertEquals(GoldActivity.SLIDE_PROFILES, Robolectric.buildActivity(GoldActivity.class, gold).setup().get().slideIndex);
        assertEquals(ViewFormActivity.class.getName(), click(forms, "Baby's first year").getComponent().getClassName());

        // Only the partly answered form shows as uncompleted and only the fully answered one as
        // completed; the locked form appears in neither tab.
        tab(forms, FormsListFragment.TAB_UNCOMPLETED);
        assertEquals(List.of("Baby's first year"), rows(list));
        tab(forms, FormsListFragment.TAB_COMPLETED);
        assertEquals(List.of("Words"), rows(list));
    }

    @Test
    public void fillEveryKindOfQuestion() throws Exception {
        signIn();
        Store.Child brother;  // has the form open too, with nothing answered: only this child's answers count
        synchronized (store) {
            brother = store.createChild(store.users.get(child.ownerId), "Leo", "2023-01-01", "boy", 1);
        }
        FormsListFragment forms = openForms();
        // Opening form 1 for the brother first shows that answers are kept per selected child. The
        // last child is switched back before the real form opens.
        PreferenceManager.getInstance(context).setLastChildId(brother.id);
        openForm(ViewFormActivity.get(context, 1));
        PreferenceManager.getInstance(context).setLastChildId(child.id);
        FormQuestionsFragment f = openForm(click(forms, "Baby's first year"));
        Activity activity = f.getActivity();
        assertEquals("Baby's first year", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Nine pages: eight questions and the closing done page.
        assertEquals(9, f.questionsAdapter.getCount());

        this.<QuestionCharView>view(f, 0).inputView.setText("Bunny");
        swipe(f, 1);
        QuestionTextView text = view(f, 1);
        text.editText.setText("Mama, at ten months");
        // The keyboard's done action is fired to submit the text answer.
        text.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        swipe(f, 2);
        swipe(f, 3);  // the count of teeth left empty: nothing is sent
        assertNull(store.answer(child.id, 3));
        // Going back to page 2 and filling it shows that an answer left empty can still be given
        // later.
        swipe(f, 2);
        this.<QuestionIntView>view(f, 2).inputView.setText("4");
        swipe(f, 3);
        this.<QuestionFloatView>view(f, 3).inputView.setText("3.4");
        swipe(f, 4);
        // DatePicker months start at 0, so month 4 is stored as 2022-05-10.
        this.<QuestionDateView>view(f, 4).datePicker.updateDate(2022, 4, 10);
        swipe(f, 5);
        // Picking the option at index 1 is stored as "2", as asserted below.
        this.<QuestionRadioView>view(f, 5).optionGroup.getChildAt(1).performClick();
        swipe(f, 6);
        RadioGroup checks = this.<QuestionCheckView>view(f, 6).optionGroup;
        checks.getChildAt(0).performClick();
        // The two checked options end up stored as [4,6].
        checks.getChildAt(2).performClick();
        swipe(f, 7);
        ((ViewQuestionFragment) page(f, 7)).binding.flQuestionContent.findViewById(R.id.ibPhotoAction).performClick();
        // The photo question starts the cropper for a result. The test writes bytes to its output
        // URI and returns that URI, as the cropper would.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = crop.getParcelableExtra("com.canhub.cropper.OUTPUT_URI");
        Files.write(new File(photo.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.canhub.cropper.RESULT_URI", photo));
        shadowOf(activity).clickMenuItem(android.R.id.home);  // up with a pending answer: saved first
        ShadowLooper.idleMainLooper();
        // A save dialog is shown while the pending photo is saved, and it is gone once the
        // requests have run.
        assertNotNull(((ViewQuestionFragment) page(f, 7)).getChildFragmentManager().findFragmentByTag("forms_save_dialog"));
        settle();

        List<String> answers = new ArrayList<>();
        // Answers 1 to 8 are read for this child only, so the brother's opened form adds nothing.
        // The photo answer holds the key of the uploaded photo.
        for (int q = 1; q <= 8; q++) answers.add(store.answer(child.id, q).value);
        assertEquals(List.of("Bunny", "Mama, at ten months", "4", "3.4", "2022-05-10", "2", "[4,6]"), answers.subList(0, 7));
        assertTrue(store.photos.containsKey(answers.get(7)));
        assertNull(((ViewQuestionFragment) page(f, 7)).getChildFragmentManager().findFragmentByTag("forms_save_dialog"));

        swipe(f, 8);
        FormDoneFragment done = (FormDoneFragment) page(f, 8);
        assertEquals(context.getString(R.string.form_done_congratulations), done.binding.tvTitle.getText().toString());
        done.binding.btnOk.performClick();
        // OK on the done page closes the activity, and the form then shows in the completed tab.
        assertTrue(activity.isFinishing());
        tab(forms, FormsListFragment.TAB_COMPLETED);
        assertEquals(List.of("Baby's first year"), rows(forms.getListView()));
    }

    @Test
    public void formErrorsOpenThePaywallOrTheNoAccessPage() throws Exception {
        signIn();
        // A premium form on a free account sends the user to the paywall.
        openForm(ViewFormActivity.get(context, 2));  // premium
        assertEquals(GoldActivity.class.getName(), startedAfterUp().getComponent().getClassName());
        openForm(ViewFormActivity.get(context, 99));
        Intent noAccess = startedAfterUp();
        assertEquals(404, noAccess.getIntExtra("error_code", 0));
        assertEquals("FORM", noAccess.getStringExtra("error_type"));

        FormQuestionsFragment f = openForm(ViewFormActivity.get(context, 3));
        synchronized (store) {  // the question is taken off the server meanwhile
            store.questions.remove(10);
        }
        this.<QuestionCharView>view(f, 0).inputView.setText("Mama");
        // Leaving the page sends the answer, and the server's 404 for the removed question also
        // ends on the no-access page.
        swipe(f, 1);
        assertEquals(404, startedAfterUp().getIntExtra("error_code", 0));

        Store.Child other;
        synchronized (store) {
            // A child of a new, unrelated user: selecting it makes the form request fail with 403.
            other = store.createChild(store.createUser(), "Tom", "2020-01-01", "boy", 1);
        }
        PreferenceManager.getInstance(context).setLastChildId(other.id);
        openForm(ViewFormActivity.get(context, 1));
        assertEquals(403, startedAfterUp().getIntExtra("error_code", 0));
    }

    // The screen a form opens in its place, besides the way up (MainActivity), as it was the task's root.
    private Intent startedAfterUp() {
        List<String> started = new ArrayList<>();
        Intent instead = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
            if (!started.get(started.size() - 1).equals(MainActivity.class.getName())) instead = i;
        }
        assertEquals(2, started.size());
        assertTrue(started.contains(MainActivity.class.getName()));
        return instead;
    }
}
