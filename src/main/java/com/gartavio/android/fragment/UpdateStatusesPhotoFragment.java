/*
 * Drives a screen for writing a new photo-and-text status post, or editing an existing one. After
 * the activity is created, it reads post, task and child IDs from the arguments. A real post ID
 * loads that stored post and its photos; otherwise the chosen child is loaded, and a camera image
 * may be added or the photo chooser opened. Photos live in StatusesPhotoAdapter; each add, delete
 * or sticker edit swaps the adapter back into the RecyclerView, and each add first passes a
 * photo-limit check that depends on the user's golden status. Publishing stores one Upload row
 * plus one UploadMedia row per photo, then hands the upload to PostService.
 */
package com.gartavio.android.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.activity.NoAccessActivity;
import com.gartavio.android.activity.NoAccessActivity.ErrorType;
import com.gartavio.android.activity.StickerActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.activity.UpdateStatusActivity.Type;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.adapter.StatusesPhotoAdapter;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Photo;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.data.model.UploadMedia;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.databinding.UpdateStatusesPhotoFragmentBinding;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.framework.ChildrenPopupWindow;
import com.gartavio.android.framework.MediaChooser;
import com.gartavio.android.framework.multitouch.MultiTouchEntity;
import com.gartavio.android.service.PostService;
import com.gartavio.android.utils.TintColorUtils.ColorType;
import com.gartavio.android.view.ChildChooseView;
import com.gartavio.android.view.StatusPhoto;
import com.gartavio.android.view.UpdateStatusToolbar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

import static com.gartavio.android.Const.EMPTY_UUID;

/**
 * Acts as its own listener for the child dropdown, the child popup selection, photo edit and
 * delete clicks, the toolbar add-photo button and clicks on the add-root view.
 */
public class UpdateStatusesPhotoFragment extends GartavioFragment
        implements ChildChooseView.OnDropdownListener,
        ChildrenPopupWindow.OnChildSelectListener,
        StatusPhoto.OnPhotoClickListener,
        UpdateStatusToolbar.OnAddPhotoListener,
        View.OnClickListener {

    /**
     * EMPTY_UUID means a new post; any other value names the stored post being edited. Set in
     * readArguments.
     */
    public UUID postId;
    /**
     * Defaults to 0 when absent. A value above 0 on a new post locks the child chooser, and only a
     * value of 0 makes uploadPost leave the screen.
     */
    public Integer taskId;
    /**
     * A value of 0 from the arguments is replaced by the last child ID kept in preferences.
     */
    public Integer childId;
    public PreferenceManager preferenceManager;
    public UpdateStatusesPhotoFragmentBinding binding;
    public StatusesPhotoAdapter photoAdapter;

    private void scrollToLastPhoto() {
        binding.rvPhotos.smoothScrollToPosition(photoAdapter.getItemCount() - 1);
    }

    /**
     * True only for a non-golden user who already has exactly one photo, so the next add would be
     * a second one. For example, count 1 and not golden gives true; count 0 gives false.
     */
    public final boolean isSecondPhotoNotPaid(int photosCount) {
        return !isGoldenUser() && photosCount == 1;
    }

    public final boolean isGoldenUser() {
        return preferenceManager.getUserAccount().isGolden();
    }

    /**
     * Builds an intent that reopens UpdateStatusActivity in photo-select mode with the photo path
     * at position as CAMERA_RESULT. It nests that intent inside the GoldActivity intent, so the
     * purchase screen can return the user there. The source is 2 from the sticker editor and 3
     * from the premium dialog.
     */
    public final void startPurchaseActivity(int position, int source) {
        Intent intent = UpdateStatusActivity.get(getContext(), Type.PHOTO_SELECT, Post.Mode.PHOTO);
        intent.putExtra("CAMERA_RESULT", photoAdapter.getPhotoPath(position));

        Intent activityResultIntent = GoldActivity.get(getContext(), source);
        activityResultIntent.putExtra("PurchaseActivity.PARAM_RETURN_INTENT", intent);
        startActivity(activityResultIntent);
    }

    /**
     * Golden users get StickerActivity with request code 1, the original photo path, the position
     * and the current stickers; the result comes back through the "uri" branch of
     * onActivityResult. Everyone else is sent to purchase.
     */
    public final void openStickerEditor(int position) {
        if (!isGoldenUser()) {
            startPurchaseActivity(position, 2);
        } else {
            Bundle args = new Bundle();
            args.putString("uri", photoAdapter.getOriginalPhotoPath(position));
            args.putInt("param_position", position);

            Intent intent = new Intent(getActivity(), StickerActivity.class);
            intent.putExtras(args);
            intent.putExtra("param_sticker_list", photoAdapter.getStickerList(position));
            startActivityForResult(intent, 1);
        }
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Passes position 0, so the return intent carries the first photo's path.
     */
    private void openPremiumPurchase(DialogInterface dialog, int id) {
        startPurchaseActivity(0, 3);
        dialog.dismiss();
    }

    /**
     * Returns true when an add must be blocked, after telling the user why. The golden check runs
     * first: golden with 10 photos shows a snackbar, non-golden with 1 photo shows the premium
     * dialog, and non-golden with 0 photos returns false.
     */
    public final boolean checkPhotoLimit(int count) {
        if (isMultiPhotoLimitReached(count)) {
            Snackbar.make(binding.getRoot(), R.string.update_statuses_photo_multi_photos, Snackbar.LENGTH_LONG).show();
            return true;
        } else if (isSecondPhotoNotPaid(count)) {
            showPremiumDialog();
            return true;
        }
        return false;
    }

    public final void openPhotoChooser() {
        if (checkPhotoLimit(photoAdapter.getItemRealCount())) {
            return;
        }

        // Request code 0; the chosen image is read back by MediaChooser.checkResult in
        // onActivityResult.
        MediaChooser.photoChooser(this, 0);
    }

    /**
     * Exact equality, so only a golden user at exactly 10 photos is stopped here.
     */
    public final boolean isMultiPhotoLimitReached(int photosCount) {
        return isGoldenUser() && photosCount == 10;

    }

    /**
     * Returns without saving anything when no child is chosen. Photos are saved in adapter order,
     * and the slug for photo i comes from index i of the slug list, so both lists must stay
     * aligned.
     */
    public final void uploadPost(String text) throws SQLException {
        Children child = binding.viewChildChoose.getChild();
        if (child == null)
            return;

        BaseDaoImpl uploadMediaDao = HelperFactory.getHelper().getUploadMediaDao();
        BaseDaoImpl uploadDao = HelperFactory.getHelper().getUploadDao();

        Upload upload = new Upload();
        upload.setChildId(child.getId());
        upload.setContent(text);
        upload.setPostMode(Upload.Mode.PHOTO_OR_TEXT);
        upload.setUploadMedia(null);
        upload.setStatus(Upload.Status.UPLOADING);
        upload.setTaskId(taskId);
        upload.setPostId(postId);
        upload.setPublished(binding.updateStatusToolbar.getSelectedDate());
        // Stored before the media loop so each UploadMedia row can point at a saved upload.
        uploadDao.create(upload);

        UploadMedia uploadMedia;
        for (int i = 0; i < photoAdapter.getItemRealCount(); i++) {
            uploadMedia = new UploadMedia();
            uploadMedia.setUpload(upload);
            uploadMedia.setSourcePath(photoAdapter.getPhotoPath(i));

            // Photos edited with stickers are uploaded without their original slug
            if (photoAdapter.getStickerList(i) != null && !photoAdapter.getStickerList(i).isEmpty()) {
                // The literal string "null" is stored, not a null value; addPhotoFromUri uses the
                // same marker for newly added photos.
                uploadMedia.setSourceSlug("null");
            } else {
                uploadMedia.setSourceSlug(photoAdapter.getSlugList().get(i));
            }

            uploadMediaDao.createOrUpdate(uploadMedia);
        }

        // The service gets the upload itself, whether this activity is the task root, and the
        // activity's first-status check.
        Intent intent = new Intent(getActivity().getApplicationContext(), PostService.class);
        intent.putExtra("upload_item", upload);
        intent.putExtra("is_task_root", getActivity().isTaskRoot());
        intent.putExtra("FIRST_STATUS", ((UpdateStatusActivity) getActivity()).checkFirstStatusMade());
        getActivity().startService(intent);

        // With a task the screen stays open after the service starts; without one it navigates up.
        if (taskId == 0) {
            navigateToUpActivity();
        }
    }

    public final void scrollToLastPhotoDelayed() {
        // Waits 700 ms after the adapter swap before scrolling, instead of scrolling at once.
        binding.getRoot().postDelayed(() -> scrollToLastPhoto(), 700L);
    }

    public final void initAdapter() {
        photoAdapter = new StatusesPhotoAdapter(this, this);
        binding.rvPhotos.setAdapter(photoAdapter);
    }

    /**
     * A missing post opens the 404 no-access screen and finishes the activity. Otherwise the child
     * is locked, because an existing post keeps its child. Each stored photo is added with its
     * 320-size image URI and its real slug, so unedited photos keep their slug on upload.
     */
    public final void loadExistingPost() throws SQLException {
        Post post = HelperFactory.getHelper().getPostDao().queryForId(postId);

        if (post == null) {
            NoAccessActivity.Make(getContext(), 404, ErrorType.POST, true);
            getActivity().finish();
            return;
        }
        binding.viewChildChoose.setChild(post.getChildren());
        binding.viewChildChoose.setLocked(true);
        setPostText(post.getContent());
        binding.updateStatusToolbar.setExactDate(post.getPublished());

        for (Photo photo : HelperFactory.getHelper().getPhotoDao().getPhotosByPost(postId)) {
            addPhoto(photo.getImage().getUri(320), photo.getSlug());
        }
        scrollToLastPhotoDelayed();
    }

    /**
     * When the child differs from the last one saved, its ID and gender are stored and the bars
     * are recolored. Camera handling follows: no CAMERA_RESULT in photo-select mode opens the
     * chooser, and a present one is added as a photo.
     */
    public final void loadChild(Type type) throws SQLException {
        Children child = HelperFactory.getHelper().getChildrenDao().queryForId(childId);

        if (preferenceManager.getLastChildId() != childId) {
            preferenceManager.setLastChildId(childId);
            preferenceManager.setLastChildGender(child.getGender());
            ((UpdateStatusActivity) getActivity()).updateStatusAndActionBarColor(ColorType.CHILDREN);
        }
        binding.viewChildChoose.setChild(child);
        // Locked only for a task-bound new post, for example taskId 5 with EMPTY_UUID.
        binding.viewChildChoose.setLocked(taskId > 0 && EMPTY_UUID.equals(postId));

        if (getArguments() != null) {
            Uri imageUri = getArguments().getParcelable("CAMERA_RESULT");
            if (imageUri == null && type == Type.PHOTO_SELECT) {
                openPhotoChooser();
            } else if (imageUri != null) {
                addPhotoFromUri(imageUri);
            }
        }
    }

    public final void setPostText(String text) {
        EditText edtPost = binding.edtPost;
        if (edtPost != null) {
            edtPost.setText(text);
            // Puts the cursor after the last character.
            edtPost.setSelection(text.length());
        }
    }

    public final void updateActionBarTitle() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar == null)
            return;

        // Any non-empty post ID means edit mode, so the edit title is shown.
        if (!EMPTY_UUID.equals(postId)) {
            actionBar.setTitle(getResources().getString(R.string.update_statuses_photo_edit));
        } else {
            actionBar.setTitle(getResources().getString(R.string.update_statuses_photo_new));
        }
    }

    public final void showPremiumDialog() {
        // The negative button only closes the dialog; the positive one opens purchase through
        // openPremiumPurchase.
        new AlertDialog.Builder(getContext(), R.style.ThemeAppDialog)
                .setMessage(R.string.update_statuses_photo_premium_multi_photos)
                .setNegativeButton(R.string.update_statuses_photo_cancel, UpdateStatusesPhotoFragment::dismissDialog)
                .setPositiveButton(R.string.update_statuses_photo_buy_premium, this::openPremiumPurchase)
                .show();
    }

    public final void showPreLoader() {
        ((UpdateStatusActivity)getActivity()).startPreLoader();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from.
        if (getActivity().getCurrentFocus() == null)
            return;

        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: the adapter must exist before any load adds photos, and readArguments
        // must set the IDs and preferenceManager before they are read.
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        initAdapter();

        Bundle args = getArguments();
        if (args == null)
            args = new Bundle();

        // Null when the argument is missing; then loadChild never opens the chooser and the
        // keyboard is shown.
        Type type = (Type) args.getSerializable("PARAM_POST_TYPE");
        readArguments(args);

        try {
            if (!EMPTY_UUID.equals(postId)) {
                loadExistingPost();
            } else {
                loadChild(type);
            }
        } catch (SQLException e) {
            // Database failures during loading are rethrown unchecked, which stops the screen
            // setup.
            throw new RuntimeException(e);
        }

        if (type != Type.PHOTO_SELECT)
            showKeyboard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with "uri" comes from the sticker editor and replaces a photo, defaulting to
        // position 0. Any other result is checked as a media chooser pick.
        if (data != null && data.getStringExtra("uri") != null) {
            ArrayList<MultiTouchEntity> entities = (ArrayList<MultiTouchEntity>) data.getSerializableExtra("param_sticker_list");
            Uri photoPath = Uri.parse(data.getStringExtra("uri"));
            updatePhotoEntry(photoPath, data.getIntExtra("param_position", 0), entities);
        } else if (data != null) {
            Uri imageUri = MediaChooser.checkResult(requestCode, resultCode, data);
            if (imageUri != null) {
                addPhotoFromUri(imageUri);
            }
        }
    }

    @Override
    public void onAddPhotoClick() {
        hideKeyboard();
        openPhotoChooser();
    }

    @Override
    public void onChildSelect(Children child) {
        if (child != null) {
            binding.viewChildChoose.setChild(child);
            ((UpdateStatusActivity) getActivity()).updateStatusAndActionBarColor(ColorType.CHILDREN);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.rlAddRoot) {
            hideKeyboard();
            openPhotoChooser();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_post_update_photo, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDeletePhoto(View v, int position) {
        hideKeyboard();
        photoAdapter.removePhoto(position);
        // Swapping in the same adapter makes the list rebind after the removal.
        binding.rvPhotos.swapAdapter(photoAdapter, false);
    }

    @Override
    public void onDropdownListener() {
        hideKeyboard();
        ChildrenPopupWindow childrenPopupWindow = new ChildrenPopupWindow(getActivity(), false);
        childrenPopupWindow.setChildSelectListener(this);
        childrenPopupWindow.showAsDropDown(binding.viewChildChoose);
    }

    @Override
    public void onEditPhoto(int position) {
        openStickerEditor(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_menu_done) {
            try {
                hideKeyboard();
                // Publishing errors are only printed; the menu event still goes on to super.
                publishPost();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateActionBarTitle();
        setAnalyticsScreenName(R.string.screen_name_new_post_photo);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    public final void addPhotoFromUri(@NonNull Uri photoPath) {
        // New photos get the "null" slug marker, which tells uploadPost they have no stored slug.
        addPhoto(photoPath.toString(), "null");
        scrollToLastPhotoDelayed();
    }

    public final void addPhoto(@Nullable String uri, @Nullable String slug) {
        photoAdapter.addPhoto(uri, slug);
        binding.rvPhotos.swapAdapter(photoAdapter, false);
    }

    public void showKeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public final void publishPost() throws SQLException {
        String text = getPostText();
        // Text is trimmed first, so whitespace-only text with no photos publishes nothing. One
        // photo and empty text is enough.
        if (!text.isEmpty() || ((photoAdapter.getItemRealCount() > 0))) {
            // The preloader starts before the database writes and the service start.
            showPreLoader();
            uploadPost(text);
        }
    }

    public final void updatePhotoEntry(Uri path, int position, ArrayList<MultiTouchEntity> entities) {
        if (path != null) {
            // Replaces both the path and the sticker list at position, so a later uploadPost sends
            // the edited image with slug "null".
            photoAdapter.updatePhoto(position, path.toString(), entities);
            binding.rvPhotos.swapAdapter(photoAdapter, false);
        }
    }

    public final String getPostText() {
        return binding.edtPost.getText().toString().trim();
    }

    public final void readArguments(Bundle args) {
        // Null when the argument is missing.
        postId = (UUID) args.getSerializable("PARAM_POST_ID");
        taskId = args.getInt("PARAM_TASK_ID", 0);
        childId = args.getInt("PARAM_CHILD_ID", 0);

        // Needs an attached activity, so this must run after the fragment is attached.
        preferenceManager = PreferenceManager.getInstance(getActivity());
        // For example, no PARAM_CHILD_ID gives 0, and the last-used child is taken instead.
        if (childId == 0)
            childId = preferenceManager.getLastChildId();
    }

    /**
     * Runs from onViewCreated, before onActivityCreated, so the horizontal layout manager and
     * listeners are ready when loading adds photos.
     */
    public final void setupListeners() {
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvPhotos.setLayoutManager(linearLayoutManager);
        binding.updateStatusToolbar.setOnAddPhotoListener(this);
        binding.viewChildChoose.setOnDropdownListener(this);

        binding.edtPost.requestFocus();
    }

    @Override
    public void onListRebuild() {

    }

}
