/*
 * Maps layout resource ids to data-binding classes so that a view inflated from one of 92 layouts
 * can be wrapped in its matching ViewDataBinding. getDataBinder turns the resource id into a local
 * index from 1 to 92 through layoutIdsBySourceId and checks that the root view has a tag. It then
 * passes the index to one of two switch methods, which compare the tag with the single string
 * expected for that layout before building the binding. InnerLayoutIdLookup goes the other way,
 * from a tag string to a resource id, for getLayoutId, and InnerBrLookup turns bindable-property
 * ids into names. All three tables are static and are filled once when their class loads. They
 * must stay in step, or a layout is either refused or left without a binding.
 */
package com.gartavio.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.databinding.AboutFragmentBindingImpl;
import com.gartavio.android.databinding.ActivateEmailActivityBindingImpl;
import com.gartavio.android.databinding.AddRelativeViewBindingImpl;
import com.gartavio.android.databinding.AvatarViewerFragmentBindingImpl;
import com.gartavio.android.databinding.BadgeActivityBindingImpl;
import com.gartavio.android.databinding.BaseProfileFragmentBindingImpl;
import com.gartavio.android.databinding.ChildCreateFragmentBindingImpl;
import com.gartavio.android.databinding.ChildHeightFragmentBindingImpl;
import com.gartavio.android.databinding.ChildManageInvitationFragmentBindingImpl;
import com.gartavio.android.databinding.ChildStatisticBindingImpl;
import com.gartavio.android.databinding.ChildSummaryFragmentBindingImpl;
import com.gartavio.android.databinding.ChildWeightFragmentBindingImpl;
import com.gartavio.android.databinding.ComicsActivityBindingImpl;
import com.gartavio.android.databinding.ComicsItemBindingImpl;
import com.gartavio.android.databinding.ComicsSplatCompletedItemBindingImpl;
import com.gartavio.android.databinding.ComicsTaskItemBindingImpl;
import com.gartavio.android.databinding.ConfirmEmailSimpleDialogFragmentBindingImpl;
import com.gartavio.android.databinding.ConfirmInviteCodeBindingImpl;
import com.gartavio.android.databinding.CourseInfoDialogFragmentBindingImpl;
import com.gartavio.android.databinding.CourseInfoItemBindingImpl;
import com.gartavio.android.databinding.DatePickerDialogBindingImpl;
import com.gartavio.android.databinding.DialogApplyInviteCodeBindingImpl;
import com.gartavio.android.databinding.EmailAuthDialogBindingImpl;
import com.gartavio.android.databinding.EmptyViewBindingImpl;
import com.gartavio.android.databinding.EnterInviteCodeActivityBindingImpl;
import com.gartavio.android.databinding.FamilyFragmentBindingImpl;
import com.gartavio.android.databinding.FormDoneFragmentBindingImpl;
import com.gartavio.android.databinding.FormQuestionsFragmentBindingImpl;
import com.gartavio.android.databinding.GoldSliderActivityBindingImpl;
import com.gartavio.android.databinding.HelloDialogFragmentBindingImpl;
import com.gartavio.android.databinding.IntroAdviceViewBindingImpl;
import com.gartavio.android.databinding.IntroCommunityViewBindingImpl;
import com.gartavio.android.databinding.IntroDiaryFragmentBindingImpl;
import com.gartavio.android.databinding.IntroProgressFragmentBindingImpl;
import com.gartavio.android.databinding.IntroRelativesFragmentBindingImpl;
import com.gartavio.android.databinding.IntroTasksFragmentBindingImpl;
import com.gartavio.android.databinding.ListItemAcceptedPostBindingImpl;
import com.gartavio.android.databinding.ListItemAssistantTaskBindingImpl;
import com.gartavio.android.databinding.MainActivityBindingImpl;
import com.gartavio.android.databinding.ManageInviteCodeActivityBindingImpl;
import com.gartavio.android.databinding.MontessoriGoldenSliderExpandedFragmentBindingImpl;
import com.gartavio.android.databinding.MultiPhotoFragmentBindingImpl;
import com.gartavio.android.databinding.NavigationMenuBindingImpl;
import com.gartavio.android.databinding.NewBadgeDialogBindingImpl;
import com.gartavio.android.databinding.NewSocialDialogFragmentBindingImpl;
import com.gartavio.android.databinding.NoAccessFragmentBindingImpl;
import com.gartavio.android.databinding.OtherAppsViewBindingImpl;
import com.gartavio.android.databinding.PartialBuyViewBindingImpl;
import com.gartavio.android.databinding.PersonalGoldActivityBindingImpl;
import com.gartavio.android.databinding.PersonalGoldFragmentBenefitsBindingImpl;
import com.gartavio.android.databinding.PersonalGoldTaskItemBindingImpl;
import com.gartavio.android.databinding.PhotoViewerFragmentBindingImpl;
import com.gartavio.android.databinding.PopupDialogFragmentBindingImpl;
import com.gartavio.android.databinding.PostFragmentBindingImpl;
import com.gartavio.android.databinding.PostResultViewBindingImpl;
import com.gartavio.android.databinding.PremiumBannerViewBindingImpl;
import com.gartavio.android.databinding.PromoCodeActivityBindingImpl;
import com.gartavio.android.databinding.QuestItemBindingImpl;
import com.gartavio.android.databinding.ReminderToothBrushingDialogFragmentBindingImpl;
import com.gartavio.android.databinding.SaveDialogFragmentBindingImpl;
import com.gartavio.android.databinding.SettingsChildFragmentBindingImpl;
import com.gartavio.android.databinding.SettingsMainFragmentBindingImpl;
import com.gartavio.android.databinding.ShareStatusDialogFragmentBindingImpl;
import com.gartavio.android.databinding.SingInActivityBindingImpl;
import com.gartavio.android.databinding.SingUpActivityBindingImpl;
import com.gartavio.android.databinding.SocialConfirmEmailDialogFragmentBindingImpl;
import com.gartavio.android.databinding.SocialNetworksViewBindingImpl;
import com.gartavio.android.databinding.SocialsAddDialogFragmentBindingImpl;
import com.gartavio.android.databinding.StickerFragmentBindingImpl;
import com.gartavio.android.databinding.StickersGoldViewBindingImpl;
import com.gartavio.android.databinding.TariffPlanActivityBindingImpl;
import com.gartavio.android.databinding.TaskCourseListActivityBindingImpl;
import com.gartavio.android.databinding.TaskCoursesItemBindingImpl;
import com.gartavio.android.databinding.TaskGoldViewItemBindingImpl;
import com.gartavio.android.databinding.TaskStackFragmentBindingImpl;
import com.gartavio.android.databinding.TimePickerDialogBindingImpl;
import com.gartavio.android.databinding.TimelineFragmentBindingImpl;
import com.gartavio.android.databinding.ToothBrushingDialogFragmentBindingImpl;
import com.gartavio.android.databinding.UpdateCommentFragmentBindingImpl;
import com.gartavio.android.databinding.UpdateStatusesMilestoneFragmentBindingImpl;
import com.gartavio.android.databinding.UpdateStatusesPhotoFragmentBindingImpl;
import com.gartavio.android.databinding.ViewQuestionFragmentBindingImpl;
import com.gartavio.android.databinding.GartavioListFragmentBindingImpl;
import com.gartavio.android.databinding.GartavioRecyclerFragmentBindingImpl;
import com.gartavio.android.databinding.WizardActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The androidx binding runtime works through DataBinderMapper, and this subclass answers for the
 * layouts listed below. It holds no instance state, so every method result depends only on its
 * arguments and the static tables. Adding a layout means touching three places that are kept by
 * hand to agree: a put into layoutIdsBySourceId with the next free local index, a case with that
 * index in the matching bindLayouts method, and a tag entry in InnerLayoutIdLookup. Removing a
 * layout means deleting all three entries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values are dense local indexes from 1 to 92. The
     * constructor argument is only an initial capacity, sized to the 92 entries.
     * SparseIntArray.get returns 0 for a missing key, so 0 is the "not one of ours" signal that
     * getDataBinder tests with > 0. A layout must therefore never be given local index 0, and each
     * index must be used once, or two layouts would reach the same switch case.
     */
    public static final SparseIntArray layoutIdsBySourceId = new SparseIntArray(92);

    static {
        // The order of these puts does not affect lookup, but each number must equal the case
        // label that builds that layout's binding. For example, ac_main gets 8 here, and case 8 in
        // bindLayouts1To50 is the one that checks "layout/ac_main_0" and returns
        // MainActivityBindingImpl. If two puts used the same resource id, the later one would
        // overwrite the earlier one.
        layoutIdsBySourceId.put(R.layout.ac_activate_email, 1);
        layoutIdsBySourceId.put(R.layout.ac_app_intro, 2);
        layoutIdsBySourceId.put(R.layout.ac_badge, 3);
        layoutIdsBySourceId.put(R.layout.ac_comics, 4);
        layoutIdsBySourceId.put(R.layout.ac_confirm_invite_code, 5);
        layoutIdsBySourceId.put(R.layout.ac_enter_invite_code, 6);
        layoutIdsBySourceId.put(R.layout.ac_gold_slider, 7);
        layoutIdsBySourceId.put(R.layout.ac_main, 8);
        layoutIdsBySourceId.put(R.layout.ac_manage_invite_code, 9);
        layoutIdsBySourceId.put(R.layout.ac_personal_gold, 10);
        layoutIdsBySourceId.put(R.layout.ac_premium_promo_code, 11);
        layoutIdsBySourceId.put(R.layout.ac_sign_in, 12);
        layoutIdsBySourceId.put(R.layout.ac_sign_up, 13);
        layoutIdsBySourceId.put(R.layout.ac_tariff_plan, 14);
        layoutIdsBySourceId.put(R.layout.ac_task_course_list, 15);
        layoutIdsBySourceId.put(R.layout.ac_view_course, 16);
        layoutIdsBySourceId.put(R.layout.ac_view_splat_course, 17);
        layoutIdsBySourceId.put(R.layout.ac_view_task, 18);
        layoutIdsBySourceId.put(R.layout.ac_wizard, 19);
        // Layout names and binding class names do not always share a stem.
        // child_statistic_buttons, index 20, is built as ChildStatisticBindingImpl, so search by
        // index rather than by name when tracing a layout to its binding.
        layoutIdsBySourceId.put(R.layout.child_statistic_buttons, 20);
        layoutIdsBySourceId.put(R.layout.dialog_apply_invite_code, 21);
        layoutIdsBySourceId.put(R.layout.dialog_course_info, 22);
        layoutIdsBySourceId.put(R.layout.dialog_datepicker, 23);
        layoutIdsBySourceId.put(R.layout.dialog_email_auth, 24);
        layoutIdsBySourceId.put(R.layout.dialog_new_badge, 25);
        layoutIdsBySourceId.put(R.layout.dialog_popup, 26);
        layoutIdsBySourceId.put(R.layout.dialog_reminder_tooth_brushing, 27);
        layoutIdsBySourceId.put(R.layout.dialog_save, 28);
        layoutIdsBySourceId.put(R.layout.dialog_socials_add_socials, 29);
        layoutIdsBySourceId.put(R.layout.dialog_socials_confirm_email, 30);
        layoutIdsBySourceId.put(R.layout.dialog_socials_confirm_email_simple, 31);
        layoutIdsBySourceId.put(R.layout.dialog_tooth_brushing, 32);
        layoutIdsBySourceId.put(R.layout.fr_about_app, 33);
        layoutIdsBySourceId.put(R.layout.fr_avatar_viewer, 34);
        layoutIdsBySourceId.put(R.layout.fr_comment_update, 35);
        layoutIdsBySourceId.put(R.layout.fr_family, 36);
        layoutIdsBySourceId.put(R.layout.fr_form_done, 37);
        layoutIdsBySourceId.put(R.layout.fr_form_questions, 38);
        layoutIdsBySourceId.put(R.layout.fr_gold_slider_multi_photo, 39);
        layoutIdsBySourceId.put(R.layout.fr_hello_dialog, 40);
        layoutIdsBySourceId.put(R.layout.fr_intro_advice, 41);
        layoutIdsBySourceId.put(R.layout.fr_intro_community, 42);
        layoutIdsBySourceId.put(R.layout.fr_intro_diary, 43);
        layoutIdsBySourceId.put(R.layout.fr_intro_progress, 44);
        layoutIdsBySourceId.put(R.layout.fr_intro_relatives, 45);
        layoutIdsBySourceId.put(R.layout.fr_intro_task, 46);
        // fr_list_refresh at 47 and fr_recycler_list_refresh at 55 are separate layouts with
        // separate indexes. They fall into different switch methods because 47 is at most 50 and
        // 55 is above it.
        layoutIdsBySourceId.put(R.layout.fr_list_refresh, 47);
        layoutIdsBySourceId.put(R.layout.fr_new_social, 48);
        layoutIdsBySourceId.put(R.layout.fr_no_access, 49);
        layoutIdsBySourceId.put(R.layout.fr_photo_viewer, 50);
        layoutIdsBySourceId.put(R.layout.fr_post, 51);
        layoutIdsBySourceId.put(R.layout.fr_post_update_milestone, 52);
        layoutIdsBySourceId.put(R.layout.fr_post_update_photo, 53);
        layoutIdsBySourceId.put(R.layout.fr_profile_content, 54);
        layoutIdsBySourceId.put(R.layout.fr_recycler_list_refresh, 55);
        layoutIdsBySourceId.put(R.layout.fr_settings_child, 56);
        layoutIdsBySourceId.put(R.layout.fr_settings_main, 57);
        layoutIdsBySourceId.put(R.layout.fr_share_statuses, 58);
        layoutIdsBySourceId.put(R.layout.fr_sticker, 59);
        layoutIdsBySourceId.put(R.layout.fr_task_stack, 60);
        layoutIdsBySourceId.put(R.layout.fr_timeline, 61);
        layoutIdsBySourceId.put(R.layout.fr_view_question, 62);
        layoutIdsBySourceId.put(R.layout.fr_wizard_child_summary, 63);
        layoutIdsBySourceId.put(R.layout.fr_wizard_create_child, 64);
        layoutIdsBySourceId.put(R.layout.fr_wizard_create_height, 65);
        layoutIdsBySourceId.put(R.layout.fr_wizard_create_weight, 66);
        layoutIdsBySourceId.put(R.layout.fr_wizard_manage_invite_code, 67);
        layoutIdsBySourceId.put(R.layout.list_item_accepted_post, 68);
        layoutIdsBySourceId.put(R.layout.list_item_assistant_task, 69);
        layoutIdsBySourceId.put(R.layout.list_item_comics_completed, 70);
        layoutIdsBySourceId.put(R.layout.list_item_comics_simple, 71);
        layoutIdsBySourceId.put(R.layout.list_item_comics_task, 72);
        layoutIdsBySourceId.put(R.layout.list_item_course_info, 73);
        layoutIdsBySourceId.put(R.layout.list_item_personal_gold_task, 74);
        layoutIdsBySourceId.put(R.layout.list_item_quest, 75);
        layoutIdsBySourceId.put(R.layout.nav_menu_header, 76);
        layoutIdsBySourceId.put(R.layout.other_apps_view, 77);
        layoutIdsBySourceId.put(R.layout.post_view_profile_result, 78);
        layoutIdsBySourceId.put(R.layout.social_networks_view, 79);
        layoutIdsBySourceId.put(R.layout.task_courses_item, 80);
        layoutIdsBySourceId.put(R.layout.task_recycler_item_v1, 81);
        layoutIdsBySourceId.put(R.layout.task_recycler_item_v2, 82);
        layoutIdsBySourceId.put(R.layout.time_picker_dialog, 83);
        layoutIdsBySourceId.put(R.layout.toolbar_child_icon_picker, 84);
        layoutIdsBySourceId.put(R.layout.view_add_relative, 85);
        layoutIdsBySourceId.put(R.layout.view_empty_family, 86);
        layoutIdsBySourceId.put(R.layout.view_gold_slide_tasks_item, 87);
        layoutIdsBySourceId.put(R.layout.view_gold_slider_montessori_2, 88);
        layoutIdsBySourceId.put(R.layout.view_gold_slider_stickers, 89);
        layoutIdsBySourceId.put(R.layout.view_partial_buy, 90);
        // The indexes run without gaps up to 91 here, which is what lets getDataBinder pick the
        // switch method from the index by plain division.
        layoutIdsBySourceId.put(R.layout.view_personal_gold_benefits, 91);
        // 92 is the highest index. Since (92 - 1) / 50 = 1, it is dispatched to bindLayouts51To92.
        // Indexes 93 to 100 would also be routed there, but index 101 gives (101 - 1) / 50 = 2,
        // and getDataBinder has no branch for that, so a layout given 101 or more would silently
        // get null.
        layoutIdsBySourceId.put(R.layout.view_premium_banner, 92);
    }

    /**
     * Builds the binding for local indexes 1 to 50. Each case accepts exactly one tag string,
     * returns a new binding built from the component and view, and otherwise throws
     * IllegalArgumentException naming the layout and the tag it received. Because the constant
     * string is the receiver of equals, a null tag, a tag of another type or a tag with any other
     * text never matches and goes to the throw rather than causing a NullPointerException. Any
     * index with no case, such as 0, a negative value or 51, falls out of the switch and returns
     * null.
     */
    public final ViewDataBinding bindLayouts1To50(androidx.databinding.DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 1:
                // The full tag must match, including the "layout/" prefix and the "_0" suffix. For
                // example, "layout/ac_activate_email" without "_0" is rejected by the throw below.
                if ("layout/ac_activate_email_0".equals(tag)) {
                    return new ActivateEmailActivityBindingImpl(component, view);
                }
                // Every case ends in an unconditional throw, so control never falls through into
                // the next case. The message carries the received tag, which is the main clue when
                // a view was inflated from one layout but bound as another.
                throw new IllegalArgumentException("The tag for ac_activate_email is invalid. "
                        + "Received: " + tag);
            case 2:
                if ("layout/ac_app_intro_0".equals(tag)) {
                    return new AppIntroBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_app_intro is invalid. "
                        + "Received: " + tag);
            case 3:
                if ("layout/ac_badge_0".equals(tag)) {
                    return new BadgeActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_badge is invalid. "
                        + "Received: " + tag);
            case 4:
                if ("layout/ac_comics_0".equals(tag)) {
                    return new ComicsActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_comics is invalid. "
                        + "Received: " + tag);
            // From here on the message text is split at different points across the string
            // concatenation. The resulting text is identical in shape for every case: layout name,
            // the word invalid, then the received tag.
            case 5:
                if ("layout/ac_confirm_invite_code_0".equals(tag)) {
                    return new ConfirmInviteCodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_confirm_invite_code is invalid."
                        + " Received: " + tag);
            case 6:
                if ("layout/ac_enter_invite_code_0".equals(tag)) {
                    return new EnterInviteCodeActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_enter_invite_code is invalid. "
                        + "Received: " + tag);
            case 7:
                if ("layout/ac_gold_slider_0".equals(tag)) {
                    return new GoldSliderActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_gold_slider is invalid. "
                        + "Received: " + tag);
            case 8:
                if ("layout/ac_main_0".equals(tag)) {
                    return new MainActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_main is invalid. "
                        + "Received: " + tag);
            case 9:
                if ("layout/ac_manage_invite_code_0".equals(tag)) {
                    return new ManageInviteCodeActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_manage_invite_code is invalid. "
                        + "Received: " + tag);
            case 10:
                if ("layout/ac_personal_gold_0".equals(tag)) {
                    return new PersonalGoldActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_personal_gold is invalid. "
                        + "Received: " + tag);
            case 11:
                if ("layout/ac_premium_promo_code_0".equals(tag)) {
                    return new PromoCodeActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_premium_promo_code is invalid."
                        + " Received: " + tag);
            case 12:
                if ("layout/ac_sign_in_0".equals(tag)) {
                    return new SingInActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_sign_in is invalid. "
                        + "Received: " + tag);
            case 13:
                if ("layout/ac_sign_up_0".equals(tag)) {
                    return new SingUpActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_sign_up is invalid. "
                        + "Received: " + tag);
            case 14:
                if ("layout/ac_tariff_plan_0".equals(tag)) {
                    return new TariffPlanActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_tariff_plan is invalid. "
                        + "Received: " + tag);
            case 15:
                if ("layout/ac_task_course_list_0".equals(tag)) {
                    return new TaskCourseListActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_task_course_list is invalid. "
                        + "Received: " + tag);
            // Indexes 16, 17 and 18 map the ac_view_* layouts to ViewCourseBindingImpl,
            // ViewSplatCourseBindingImpl and ViewTaskBindingImpl, whose class names drop the ac_
            // prefix of their layouts.
            case 16:
                if ("layout/ac_view_course_0".equals(tag)) {
                    return new ViewCourseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_view_course is invalid. "
                        + "Received: " + tag);
            case 17:
                if ("layout/ac_view_splat_course_0".equals(tag)) {
                    return new ViewSplatCourseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_view_splat_course is invalid. "
                        + "Received: " + tag);
            case 18:
                if ("layout/ac_view_task_0".equals(tag)) {
                    return new ViewTaskBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_view_task is invalid. "
                        + "Received: " + tag);
            case 19:
                if ("layout/ac_wizard_0".equals(tag)) {
                    return new WizardActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ac_wizard is invalid. "
                        + "Received: " + tag);
            case 20:
                if ("layout/child_statistic_buttons_0".equals(tag)) {
                    return new ChildStatisticBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for child_statistic_buttons is invalid"
                        + ". Received: " + tag);
            case 21:
                if ("layout/dialog_apply_invite_code_0".equals(tag)) {
                    return new DialogApplyInviteCodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_apply_invite_code is "
                        + "invalid. Received: " + tag);
            // dialog_course_info is built as CourseInfoDialogFragmentBindingImpl, while the list
            // row list_item_course_info at index 73 uses a different class,
            // CourseInfoItemBindingImpl.
            case 22:
                if ("layout/dialog_course_info_0".equals(tag)) {
                    return new CourseInfoDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_course_info is invalid. "
                        + "Received: " + tag);
            case 23:
                if ("layout/dialog_datepicker_0".equals(tag)) {
                    return new DatePickerDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_datepicker is invalid. "
                        + "Received: " + tag);
            case 24:
                if ("layout/dialog_email_auth_0".equals(tag)) {
                    return new EmailAuthDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_email_auth is invalid. "
                        + "Received: " + tag);
            case 25:
                if ("layout/dialog_new_badge_0".equals(tag)) {
                    return new NewBadgeDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_new_badge is invalid. "
                        + "Received: " + tag);
            case 26:
                if ("layout/dialog_popup_0".equals(tag)) {
                    return new PopupDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_popup is invalid. "
                        + "Received: " + tag);
            case 27:
                if ("layout/dialog_reminder_tooth_brushing_0".equals(tag)) {
                    return new ReminderToothBrushingDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_reminder_tooth_brushing is"
                        + " invalid. Received: " + tag);
            case 28:
                if ("layout/dialog_save_0".equals(tag)) {
                    return new SaveDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_save is invalid. Received: "
                        + tag);
            case 29:
                if ("layout/dialog_socials_add_socials_0".equals(tag)) {
                    return new SocialsAddDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_socials_add_socials is "
                        + "invalid. Received: " + tag);
            case 30:
                if ("layout/dialog_socials_confirm_email_0".equals(tag)) {
                    return new SocialConfirmEmailDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_socials_confirm_email is "
                        + "invalid. Received: " + tag);
            case 31:
                if ("layout/dialog_socials_confirm_email_simple_0".equals(tag)) {
                    return new ConfirmEmailSimpleDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_socials_confirm_email_simple"
                        + " is invalid. Received: " + tag);
            // dialog_tooth_brushing here and dialog_reminder_tooth_brushing at index 27 are
            // distinct layouts with distinct binding classes, and their tags differ only in the
            // "reminder_" part.
            case 32:
                if ("layout/dialog_tooth_brushing_0".equals(tag)) {
                    return new ToothBrushingDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_tooth_brushing is invalid. "
                        + "Received: " + tag);
            // From index 33 the fr_* layouts begin. Several of their classes are named after the
            // screen rather than the layout, for example fr_about_app becomes
            // AboutFragmentBindingImpl and fr_comment_update becomes
            // UpdateCommentFragmentBindingImpl.
            case 33:
                if ("layout/fr_about_app_0".equals(tag)) {
                    return new AboutFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_about_app is invalid. "
                        + "Received: " + tag);
            case 34:
                if ("layout/fr_avatar_viewer_0".equals(tag)) {
                    return new AvatarViewerFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_avatar_viewer is invalid. "
                        + "Received: " + tag);
            case 35:
                if ("layout/fr_comment_update_0".equals(tag)) {
                    return new UpdateCommentFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_comment_update is invalid. "
                        + "Received: " + tag);
            case 36:
                if ("layout/fr_family_0".equals(tag)) {
                    return new FamilyFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_family is invalid. Received: "
                        + tag);
            case 37:
                if ("layout/fr_form_done_0".equals(tag)) {
                    return new FormDoneFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_form_done is invalid. Received:"
                        + " " + tag);
            case 38:
                if ("layout/fr_form_questions_0".equals(tag)) {
                    return new FormQuestionsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_form_questions is invalid. "
                        + "Received: " + tag);
            case 39:
                if ("layout/fr_gold_slider_multi_photo_0".equals(tag)) {
                    return new MultiPhotoFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_gold_slider_multi_photo is "
                        + "invalid. Received: " + tag);
            case 40:
                if ("layout/fr_hello_dialog_0".equals(tag)) {
                    return new HelloDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_hello_dialog is invalid. "
                        + "Received: " + tag);
            case 41:
                if ("layout/fr_intro_advice_0".equals(tag)) {
                    return new IntroAdviceViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_intro_advice is invalid. "
                        + "Received: " + tag);
            case 42:
                if ("layout/fr_intro_community_0".equals(tag)) {
                    return new IntroCommunityViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_intro_community is invalid. "
                        + "Received: " + tag);
            case 43:
                if ("layout/fr_intro_diary_0".equals(tag)) {
                    return new IntroDiaryFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_intro_diary is invalid. "
                        + "Received: " + tag);
            case 44:
                if ("layout/fr_intro_progress_0".equals(tag)) {
                    return new IntroProgressFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_intro_progress is invalid. "
                        + "Received: " + tag);
            case 45:
                if ("layout/fr_intro_relatives_0".equals(tag)) {
                    return new IntroRelativesFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_intro_relatives is invalid. "
                        + "Received: " + tag);
            case 46:
                if ("layout/fr_intro_task_0".equals(tag)) {
                    return new IntroTasksFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_intro_task is invalid. "
                        + "Received: " + tag);
            // fr_list_refresh is built as GartavioListFragmentBindingImpl. Its recycler
            // counterpart at index 55 lives in the other switch method.
            case 47:
                if ("layout/fr_list_refresh_0".equals(tag)) {
                    return new GartavioListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_list_refresh is invalid. "
                        + "Received: " + tag);
            case 48:
                if ("layout/fr_new_social_0".equals(tag)) {
                    return new NewSocialDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_new_social is invalid. "
                        + "Received: " + tag);
            case 49:
                if ("layout/fr_no_access_0".equals(tag)) {
                    return new NoAccessFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_no_access is invalid. "
                        + "Received: " + tag);
            // Index 50 is the last one handled here. getDataBinder computes (50 - 1) / 50 = 0 for
            // it, while index 51 gives 50 / 50 = 1 and goes to bindLayouts51To92.
            case 50:
                if ("layout/fr_photo_viewer_0".equals(tag)) {
                    return new PhotoViewerFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_photo_viewer is invalid. "
                        + "Received: " + tag);
        }
        // Calls from getDataBinder only pass indexes 1 to 50, and each of those has a case above.
        // So this null is returned only when the public method is called directly with an index
        // outside that range.
        return null;
    }

    /**
     * Builds the binding for local indexes 51 to 92, using the same rule as bindLayouts1To50: an
     * exact tag match returns a new binding, and a mismatch throws IllegalArgumentException with
     * the received tag. getDataBinder also routes indexes 93 to 100 here, and since none of those
     * has a case they return null.
     */
    public final ViewDataBinding bindLayouts51To92(androidx.databinding.DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 51:
                if ("layout/fr_post_0".equals(tag)) {
                    return new PostFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_post is invalid. Received: "
                        + tag);
            case 52:
                if ("layout/fr_post_update_milestone_0".equals(tag)) {
                    return new UpdateStatusesMilestoneFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_post_update_milestone is "
                        + "invalid. Received: " + tag);
            case 53:
                if ("layout/fr_post_update_photo_0".equals(tag)) {
                    return new UpdateStatusesPhotoFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_post_update_photo is invalid. "
                        + "Received: " + tag);
            // fr_profile_content is built as BaseProfileFragmentBindingImpl, so the class name
            // does not contain the layout name.
            case 54:
                if ("layout/fr_profile_content_0".equals(tag)) {
                    return new BaseProfileFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_profile_content is invalid. "
                        + "Received: " + tag);
            case 55:
                if ("layout/fr_recycler_list_refresh_0".equals(tag)) {
                    return new GartavioRecyclerFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_recycler_list_refresh is "
                        + "invalid. Received: " + tag);
            case 56:
                if ("layout/fr_settings_child_0".equals(tag)) {
                    return new SettingsChildFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_settings_child is invalid. "
                        + "Received: " + tag);
            case 57:
                if ("layout/fr_settings_main_0".equals(tag)) {
                    return new SettingsMainFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_settings_main is invalid. "
                        + "Received: " + tag);
            case 58:
                if ("layout/fr_share_statuses_0".equals(tag)) {
                    return new ShareStatusDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_share_statuses is invalid. "
                        + "Received: " + tag);
            case 59:
                if ("layout/fr_sticker_0".equals(tag)) {
                    return new StickerFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_sticker is invalid. Received: "
                        + tag);
            case 60:
                if ("layout/fr_task_stack_0".equals(tag)) {
                    return new TaskStackFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_task_stack is invalid. "
                        + "Received: " + tag);
            case 61:
                if ("layout/fr_timeline_0".equals(tag)) {
                    return new TimelineFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_timeline is invalid. Received: "
                        + tag);
            case 62:
                if ("layout/fr_view_question_0".equals(tag)) {
                    return new ViewQuestionFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_view_question is invalid. "
                        + "Received: " + tag);
            // The five fr_wizard_* layouts at indexes 63 to 67 are built as Child* classes:
            // summary, create, height, weight and manage-invitation, in that order.
            case 63:
                if ("layout/fr_wizard_child_summary_0".equals(tag)) {
                    return new ChildSummaryFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_wizard_child_summary is invalid"
                        + ". Received: " + tag);
            case 64:
                if ("layout/fr_wizard_create_child_0".equals(tag)) {
                    return new ChildCreateFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_wizard_create_child is invalid."
                        + " Received: " + tag);
            case 65:
                if ("layout/fr_wizard_create_height_0".equals(tag)) {
                    return new ChildHeightFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_wizard_create_height is invalid"
                        + ". Received: " + tag);
            case 66:
                if ("layout/fr_wizard_create_weight_0".equals(tag)) {
                    return new ChildWeightFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_wizard_create_weight is invalid"
                        + ". Received: " + tag);
            case 67:
                if ("layout/fr_wizard_manage_invite_code_0".equals(tag)) {
                    return new ChildManageInvitationFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fr_wizard_manage_invite_code is "
                        + "invalid. Received: " + tag);
            case 68:
                if ("layout/list_item_accepted_post_0".equals(tag)) {
                    return new ListItemAcceptedPostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_accepted_post is invalid"
                        + ". Received: " + tag);
            case 69:
                if ("layout/list_item_assistant_task_0".equals(tag)) {
                    return new ListItemAssistantTaskBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_assistant_task is "
                        + "invalid. Received: " + tag);
            // list_item_comics_completed is built as ComicsSplatCompletedItemBindingImpl and
            // list_item_comics_simple as ComicsItemBindingImpl. The names do not follow the layout
            // names one to one.
            case 70:
                if ("layout/list_item_comics_completed_0".equals(tag)) {
                    return new ComicsSplatCompletedItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_comics_completed is "
                        + "invalid. Received: " + tag);
            case 71:
                if ("layout/list_item_comics_simple_0".equals(tag)) {
                    return new ComicsItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_comics_simple is invalid"
                        + ". Received: " + tag);
            case 72:
                if ("layout/list_item_comics_task_0".equals(tag)) {
                    return new ComicsTaskItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_comics_task is invalid. "
                        + "Received: " + tag);
            case 73:
                if ("layout/list_item_course_info_0".equals(tag)) {
                    return new CourseInfoItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_course_info is invalid. "
                        + "Received: " + tag);
            case 74:
                if ("layout/list_item_personal_gold_task_0".equals(tag)) {
                    return new PersonalGoldTaskItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_personal_gold_task is "
                        + "invalid. Received: " + tag);
            case 75:
                if ("layout/list_item_quest_0".equals(tag)) {
                    return new QuestItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_quest is invalid. "
                        + "Received: " + tag);
            // nav_menu_header is built as NavigationMenuBindingImpl.
            case 76:
                if ("layout/nav_menu_header_0".equals(tag)) {
                    return new NavigationMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for nav_menu_header is invalid. "
                        + "Received: " + tag);
            case 77:
                if ("layout/other_apps_view_0".equals(tag)) {
                    return new OtherAppsViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for other_apps_view is invalid. "
                        + "Received: " + tag);
            case 78:
                if ("layout/post_view_profile_result_0".equals(tag)) {
                    return new PostResultViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for post_view_profile_result is "
                        + "invalid. Received: " + tag);
            case 79:
                if ("layout/social_networks_view_0".equals(tag)) {
                    return new SocialNetworksViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for social_networks_view is invalid. "
                        + "Received: " + tag);
            case 80:
                if ("layout/task_courses_item_0".equals(tag)) {
                    return new TaskCoursesItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for task_courses_item is invalid. "
                        + "Received: " + tag);
            // task_recycler_item_v1 and task_recycler_item_v2 are two layouts with two binding
            // classes. Their tags differ only in "v1" versus "v2", so a view from one layout bound
            // as the other is rejected here.
            case 81:
                if ("layout/task_recycler_item_v1_0".equals(tag)) {
                    return new TaskItemV1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for task_recycler_item_v1 is invalid. "
                        + "Received: " + tag);
            case 82:
                if ("layout/task_recycler_item_v2_0".equals(tag)) {
                    return new TaskItemV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for task_recycler_item_v2 is invalid. "
                        + "Received: " + tag);
            case 83:
                if ("layout/time_picker_dialog_0".equals(tag)) {
                    return new TimePickerDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for time_picker_dialog is invalid. "
                        + "Received: " + tag);
            case 84:
                if ("layout/toolbar_child_icon_picker_0".equals(tag)) {
                    return new ToolbarChildIconPickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_child_icon_picker is "
                        + "invalid. Received: " + tag);
            case 85:
                if ("layout/view_add_relative_0".equals(tag)) {
                    return new AddRelativeViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_add_relative is invalid. "
                        + "Received: " + tag);
            // view_empty_family is built as EmptyViewBindingImpl, and view_add_relative at index
            // 85 as AddRelativeViewBindingImpl.
            case 86:
                if ("layout/view_empty_family_0".equals(tag)) {
                    return new EmptyViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_family is invalid. "
                        + "Received: " + tag);
            case 87:
                if ("layout/view_gold_slide_tasks_item_0".equals(tag)) {
                    return new TaskGoldViewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gold_slide_tasks_item is "
                        + "invalid. Received: " + tag);
            // The "_2" belongs to the layout name view_gold_slider_montessori_2, and the tag then
            // appends the usual "_0". That is why the expected string ends in "_2_0".
            case 88:
                if ("layout/view_gold_slider_montessori_2_0".equals(tag)) {
                    return new MontessoriGoldenSliderExpandedFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gold_slider_montessori_2 is "
                        + "invalid. Received: " + tag);
            case 89:
                if ("layout/view_gold_slider_stickers_0".equals(tag)) {
                    return new StickersGoldViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gold_slider_stickers is "
                        + "invalid. Received: " + tag);
            case 90:
                if ("layout/view_partial_buy_0".equals(tag)) {
                    return new PartialBuyViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_partial_buy is invalid. "
                        + "Received: " + tag);
            case 91:
                if ("layout/view_personal_gold_benefits_0".equals(tag)) {
                    return new PersonalGoldFragmentBenefitsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_personal_gold_benefits is "
                        + "invalid. Received: " + tag);
            // Index 92 is the highest local index in layoutIdsBySourceId and the last case in
            // either method.
            case 92:
                if ("layout/view_premium_banner_0".equals(tag)) {
                    return new PremiumBannerViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_premium_banner is invalid. "
                        + "Received: " + tag);
        }
        // Only an index with no case reaches here: 93 to 100 when called from getDataBinder, or
        // any other value when called directly.
        return null;
    }

    /**
     * Single-root binding. Trace for ac_main: layoutIdsBySourceId gives 8, the view's tag is read,
     * (8 - 1) / 50 = 0 picks bindLayouts1To50, and case 8 returns MainActivityBindingImpl if the
     * tag is "layout/ac_main_0". A layout id not in the table returns null without reading the
     * tag. A known layout with a null tag throws RuntimeException, and a known layout with the
     * wrong tag throws IllegalArgumentException from the switch method.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // A resource id this mapper does not know, including 0, comes back as 0 from
        // SparseIntArray.get rather than throwing.
        int localizedLayoutId = layoutIdsBySourceId.get(layoutId);
        // The check must come before the tag is read, so that views from unknown layouts return
        // null even when they carry no tag.
        if (localizedLayoutId > 0) {
            // The tag is read only from the view passed in, not from its children, so the caller
            // must pass the root view of the inflated layout.
            final Object tag = view.getTag();
            // This check runs before dispatch, so the exception text cannot name the layout,
            // unlike the IllegalArgumentException messages in the switch methods.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 per binding method.
            switch ((localizedLayoutId - 1) / 50) {
                // Quotient 0 covers local indexes 1 to 50. Index 1 gives 0 / 50 = 0 and index 50
                // gives 49 / 50 = 0; the subtraction of 1 is what keeps 50 in this group instead
                // of the next.
                case 0:
                    return bindLayouts1To50(component, view,
                            localizedLayoutId, tag);
                // Quotient 1 covers indexes 51 to 100. For example, 51 gives 50 / 50 = 1 and 92
                // gives 91 / 50 = 1.
                case 1:
                    return bindLayouts51To92(component, view,
                            localizedLayoutId, tag);
            }
        }
        // Reached for unknown layouts, and for a quotient of 2 or more, which needs a local index
        // of 101 or higher. No such index is in the table now, but one added there would end up
        // here.
        return null;
    }

    /**
     * Multi-root overload. It returns null for a null or empty array and throws RuntimeException
     * when a known layout's first view has no tag. Otherwise it returns null, since none of the 92
     * layouts is dispatched through this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // This guard comes first so that views[0] below cannot throw
        // ArrayIndexOutOfBoundsException or NullPointerException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload, so unknown layout ids skip the tag check and
        // return null.
        int localizedLayoutId = layoutIdsBySourceId.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; tags on the other views in the array are not
            // read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here with null, whether or not the layout id was
        // known.
        return null;
    }

    /**
     * Turns a tag string back into an R.layout resource id, or 0 when the tag is null or not
     * listed. For example, "layout/fr_post_0" gives R.layout.fr_post, which layoutIdsBySourceId
     * maps to 51. Feeding that id to getDataBinder leads back to case 51 and the same tag check.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning 0 early keeps null tags out of the map lookup and gives them the same answer
        // as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // A lookup on this HashMap is a plain string-equality match, so tags differing only in
        // case or suffix return null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check is needed because the conditional unboxes tmpVal to int, and unboxing a
        // null Integer would throw NullPointerException. With the check, any miss yields 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up the name for a bindable-property id in InnerBrLookup. Ids 0 to 4 return their
     * names, for example 2 gives "dashboardSubject". Any other id returns null, because
     * SparseArray.get returns null for a missing key, so callers must handle a null result.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call here causes InnerBrLookup to be initialized, since a nested class's
        // static block runs on its first use, not when this outer class loads.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the other mappers this one relies on; here that is only the androidx base-adapters
     * mapper. A new list and a new mapper instance are created on every call, and nothing from
     * this class is shared with them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is required: the simple name DataBinderMapperImpl would resolve
        // to this class itself, so the list would contain a second copy of this mapper instead of
        // the library's mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the id-to-name table for convertBrIdToString. It is public and static so the table can
     * be read without an instance of the outer class, and it is filled once when the nested class
     * first loads.
     */
    public static class InnerBrLookup {
        /**
         * The capacity of 5 matches the five entries put below. Ids are the int keys, and missing
         * keys read as null.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            // Keys run densely from 0 to 4. An id outside that range has no entry and converts to
            // null.
            sKeys.put(0, "_all");
            sKeys.put(1, "dashboard");
            sKeys.put(2, "dashboardSubject");
            sKeys.put(3, "dashboardSubjectAvatar");
            sKeys.put(4, "dashboardSubjectGender");
        }
    }

    /**
     * Holds the tag-to-layout table for getLayoutId. It is the reverse direction of the switch
     * methods' tag checks, loaded on first use of this nested class, so it is not built until the
     * first getLayoutId call.
     */
    public static class InnerLayoutIdLookup {
        /**
         * A capacity of 92 gives a HashMap table of 128 buckets, with a resize threshold of 96 at
         * the default load factor of 0.75. All 92 entries therefore fit without a rehash. Adding
         * more than four layouts would trigger one resize on load, which does not change lookups.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

        static {
            // Each key must be character-for-character the same as the tag literal in the matching
            // switch case, and each value the same resource id that layoutIdsBySourceId maps to
            // that case. For example, "layout/ac_activate_email_0" here,
            // R.layout.ac_activate_email there with index 1, and case 1 checks the same string.
            sKeys.put("layout/ac_activate_email_0", R.layout.ac_activate_email);
            sKeys.put("layout/ac_app_intro_0", R.layout.ac_app_intro);
            sKeys.put("layout/ac_badge_0", R.layout.ac_badge);
            sKeys.put("layout/ac_comics_0", R.layout.ac_comics);
            sKeys.put("layout/ac_confirm_invite_code_0", R.layout.ac_confirm_invite_code);
            sKeys.put("layout/ac_enter_invite_code_0", R.layout.ac_enter_invite_code);
            sKeys.put("layout/ac_gold_slider_0", R.layout.ac_gold_slider);
            sKeys.put("layout/ac_main_0", R.layout.ac_main);
            sKeys.put("layout/ac_manage_invite_code_0", R.layout.ac_manage_invite_code);
            sKeys.put("layout/ac_personal_gold_0", R.layout.ac_personal_gold);
            sKeys.put("layout/ac_premium_promo_code_0", R.layout.ac_premium_promo_code);
            sKeys.put("layout/ac_sign_in_0", R.layout.ac_sign_in);
            sKeys.put("layout/ac_sign_up_0", R.layout.ac_sign_up);
            sKeys.put("layout/ac_tariff_plan_0", R.layout.ac_tariff_plan);
            sKeys.put("layout/ac_task_course_list_0", R.layout.ac_task_course_list);
            sKeys.put("layout/ac_view_course_0", R.layout.ac_view_course);
            sKeys.put("layout/ac_view_splat_course_0", R.layout.ac_view_splat_course);
            sKeys.put("layout/ac_view_task_0", R.layout.ac_view_task);
            sKeys.put("layout/ac_wizard_0", R.layout.ac_wizard);
            sKeys.put("layout/child_statistic_buttons_0", R.layout.child_statistic_buttons);
            sKeys.put("layout/dialog_apply_invite_code_0", R.layout.dialog_apply_invite_code);
            sKeys.put("layout/dialog_course_info_0", R.layout.dialog_course_info);
            sKeys.put("layout/dialog_datepicker_0", R.layout.dialog_datepicker);
            sKeys.put("layout/dialog_email_auth_0", R.layout.dialog_email_auth);
            sKeys.put("layout/dialog_new_badge_0", R.layout.dialog_new_badge);
            sKeys.put("layout/dialog_popup_0", R.layout.dialog_popup);
            sKeys.put("layout/dialog_reminder_tooth_brushing_0", R.layout.dialog_reminder_tooth_brushing);
            sKeys.put("layout/dialog_save_0", R.layout.dialog_save);
            sKeys.put("layout/dialog_socials_add_socials_0", R.layout.dialog_socials_add_socials);
            sKeys.put("layout/dialog_socials_confirm_email_0", R.layout.dialog_socials_confirm_email);
            sKeys.put("layout/dialog_socials_confirm_email_simple_0", R.layout.dialog_socials_confirm_email_simple);
            sKeys.put("layout/dialog_tooth_brushing_0", R.layout.dialog_tooth_brushing);
            sKeys.put("layout/fr_about_app_0", R.layout.fr_about_app);
            sKeys.put("layout/fr_avatar_viewer_0", R.layout.fr_avatar_viewer);
            sKeys.put("layout/fr_comment_update_0", R.layout.fr_comment_update);
            sKeys.put("layout/fr_family_0", R.layout.fr_family);
            sKeys.put("layout/fr_form_done_0", R.layout.fr_form_done);
            sKeys.put("layout/fr_form_questions_0", R.layout.fr_form_questions);
            // Here and in the switch, fr_gold_slider_multi_photo belongs to
            // MultiPhotoFragmentBindingImpl at index 39. Only the tag and resource id are stored
            // here, not the binding class.
            sKeys.put("layout/fr_gold_slider_multi_photo_0", R.layout.fr_gold_slider_multi_photo);
            sKeys.put("layout/fr_hello_dialog_0", R.layout.fr_hello_dialog);
            sKeys.put("layout/fr_intro_advice_0", R.layout.fr_intro_advice);
            sKeys.put("layout/fr_intro_community_0", R.layout.fr_intro_community);
            sKeys.put("layout/fr_intro_diary_0", R.layout.fr_intro_diary);
            sKeys.put("layout/fr_intro_progress_0", R.layout.fr_intro_progress);
            sKeys.put("layout/fr_intro_relatives_0", R.layout.fr_intro_relatives);
            sKeys.put("layout/fr_intro_task_0", R.layout.fr_intro_task);
            sKeys.put("layout/fr_list_refresh_0", R.layout.fr_list_refresh);
            sKeys.put("layout/fr_new_social_0", R.layout.fr_new_social);
            sKeys.put("layout/fr_no_access_0", R.layout.fr_no_access);
            sKeys.put("layout/fr_photo_viewer_0", R.layout.fr_photo_viewer);
            sKeys.put("layout/fr_post_0", R.layout.fr_post);
            sKeys.put("layout/fr_post_update_milestone_0", R.layout.fr_post_update_milestone);
            sKeys.put("layout/fr_post_update_photo_0", R.layout.fr_post_update_photo);
            sKeys.put("layout/fr_profile_content_0", R.layout.fr_profile_content);
            sKeys.put("layout/fr_recycler_list_refresh_0", R.layout.fr_recycler_list_refresh);
            sKeys.put("layout/fr_settings_child_0", R.layout.fr_settings_child);
            sKeys.put("layout/fr_settings_main_0", R.layout.fr_settings_main);
            sKeys.put("layout/fr_share_statuses_0", R.layout.fr_share_statuses);
            sKeys.put("layout/fr_sticker_0", R.layout.fr_sticker);
            sKeys.put("layout/fr_task_stack_0", R.layout.fr_task_stack);
            sKeys.put("layout/fr_timeline_0", R.layout.fr_timeline);
            sKeys.put("layout/fr_view_question_0", R.layout.fr_view_question);
            sKeys.put("layout/fr_wizard_child_summary_0", R.layout.fr_wizard_child_summary);
            sKeys.put("layout/fr_wizard_create_child_0", R.layout.fr_wizard_create_child);
            sKeys.put("layout/fr_wizard_create_height_0", R.layout.fr_wizard_create_height);
            sKeys.put("layout/fr_wizard_create_weight_0", R.layout.fr_wizard_create_weight);
            sKeys.put("layout/fr_wizard_manage_invite_code_0", R.layout.fr_wizard_manage_invite_code);
            sKeys.put("layout/list_item_accepted_post_0", R.layout.list_item_accepted_post);
            sKeys.put("layout/list_item_assistant_task_0", R.layout.list_item_assistant_task);
            sKeys.put("layout/list_item_comics_completed_0", R.layout.list_item_comics_completed);
            sKeys.put("layout/list_item_comics_simple_0", R.layout.list_item_comics_simple);
            sKeys.put("layout/list_item_comics_task_0", R.layout.list_item_comics_task);
            sKeys.put("layout/list_item_course_info_0", R.layout.list_item_course_info);
            sKeys.put("layout/list_item_personal_gold_task_0", R.layout.list_item_personal_gold_task);
            sKeys.put("layout/list_item_quest_0", R.layout.list_item_quest);
            sKeys.put("layout/nav_menu_header_0", R.layout.nav_menu_header);
            sKeys.put("layout/other_apps_view_0", R.layout.other_apps_view);
            sKeys.put("layout/post_view_profile_result_0", R.layout.post_view_profile_result);
            sKeys.put("layout/social_networks_view_0", R.layout.social_networks_view);
            sKeys.put("layout/task_courses_item_0", R.layout.task_courses_item);
            sKeys.put("layout/task_recycler_item_v1_0", R.layout.task_recycler_item_v1);
            sKeys.put("layout/task_recycler_item_v2_0", R.layout.task_recycler_item_v2);
            sKeys.put("layout/time_picker_dialog_0", R.layout.time_picker_dialog);
            sKeys.put("layout/toolbar_child_icon_picker_0", R.layout.toolbar_child_icon_picker);
            sKeys.put("layout/view_add_relative_0", R.layout.view_add_relative);
            sKeys.put("layout/view_empty_family_0", R.layout.view_empty_family);
            sKeys.put("layout/view_gold_slide_tasks_item_0", R.layout.view_gold_slide_tasks_item);
            // As in case 88, the tag keeps the layout name's own "_2" before the "_0" suffix.
            sKeys.put("layout/view_gold_slider_montessori_2_0", R.layout.view_gold_slider_montessori_2);
            sKeys.put("layout/view_gold_slider_stickers_0", R.layout.view_gold_slider_stickers);
            sKeys.put("layout/view_partial_buy_0", R.layout.view_partial_buy);
            sKeys.put("layout/view_personal_gold_benefits_0", R.layout.view_personal_gold_benefits);
            // This is the 92nd and last entry, matching the 92 puts into layoutIdsBySourceId. If
            // the counts of the two tables differ, a layout is missing from one of them.
            sKeys.put("layout/view_premium_banner_0", R.layout.view_premium_banner);
        }
    }
}
