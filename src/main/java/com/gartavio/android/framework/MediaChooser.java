/*
 * Starts the image crop screen for a photo and reads back the cropped image's Uri. photoChooser
 * records the photo type in a static field and sends the crop output to a new file in the external
 * cache. checkResult later stamps that type onto the result intent and extracts the Uri. Because
 * photoType is static and shared by all callers, the most recent photoChooser call decides the
 * type stamped on the next result.
 */
package com.gartavio.android.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.gartavio.android.R;

import java.io.File;
import java.io.IOException;

public class MediaChooser {

  public static final String PHOTO_TYPE = "photo_type";
  public static int photoType = PhotoType.TYPE_POST;

  @NonNull public static File createTempFile(@NonNull Context context) {
    // The millisecond timestamp in the name gives calls made in different milliseconds different
    // files.
    String fileName = String.format("gartavio_temp_%s.jpg", System.currentTimeMillis());
    return new File(context.getExternalCacheDir(), fileName);
  }

  @NonNull public static File getOrCreateTempFile(@NonNull Context context) throws IOException {
    File file = createTempFile(context);
    if (!file.exists()) {
      file.createNewFile();
    }
    return file;
  }

  @Nullable public static Uri checkResult(int requestCode, int resultCode, @Nullable Intent result) {

    // Returns null unless all of these hold: the request code is the crop screen's, the result is
    // OK, an intent came back and the library found a crop result.
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      if(result != null) {
        result.putExtra(PHOTO_TYPE, photoType);
        CropImageView.CropResult cropResult = CropImage.getActivityResult(result);
        if (cropResult != null) {
          return cropResult.getUriContent();
        }
      }
    }
    return null;
  }

  /**
   * Avatars get a fixed aspect ratio and an initial crop window padding ratio of 0.1. Other types
   * crop freely with a padding ratio of 0.
   */
  public static void photoChooser(@NonNull Fragment fragment, @PhotoType int type) {
    photoType = type;
    try {
      CropImage.ActivityBuilder builder = CropImage.activity()
              .setGuidelines(CropImageView.Guidelines.ON)
              .setAllowRotation(false)
              .setAllowFlipping(false)
              .setAllowCounterRotation(false)
              .setFixAspectRatio(type == PhotoType.TYPE_AVATAR)
              .setCropMenuCropButtonIcon(R.drawable.ic_done)
              .setInitialCropWindowPaddingRatio(type == PhotoType.TYPE_AVATAR ? 0.1f : 0f);

      // An IOException while creating the output file is only printed, and the crop screen is not
      // started.
      builder.setOutputUri(Uri.fromFile(getOrCreateTempFile(fragment.requireContext()))).start(fragment.requireContext(), fragment);

    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
