/*
 * Hosts UpdateCommentFragment in the shared fragment host layout. get() puts the comment id under
 * "param_comment_id". The whole extras bundle becomes the fragment's arguments, so the fragment
 * reads the id from there.
 */
package com.gartavio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.gartavio.android.R;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.UpdateCommentFragment;
import com.gartavio.android.utils.TintColorUtils;

import java.util.UUID;

/**
 * Edits one comment (UpdateCommentFragment, which closes the screen once the server accepted the
 * edit). PostFragment starts it for result 2 and reloads its comments afterwards.
 */
public class CommentActivity extends GartavioAuthorizedActivity {

    public static Intent get(Context context, UUID commentId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("param_comment_id", commentId);
        return intent;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.ac_fragment_host);
        setSupportActionBar(findViewById(R.id.toolbar));
        updateStatusAndActionBarColor(TintColorUtils.ColorType.CHILDREN);

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            UpdateCommentFragment fragment = new UpdateCommentFragment();
            // Null extras become an empty bundle, so the fragment always has arguments.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up simply finishes this screen and sets no result here.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
