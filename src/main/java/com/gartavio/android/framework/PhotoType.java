/*
 * Source-only int annotation that limits photo type arguments to the four constants; flag is
 * false, so the values are not meant to be combined.
 */
package com.gartavio.android.framework;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef (flag = false, value = {PhotoType.TYPE_POST, PhotoType.TYPE_AVATAR, PhotoType.TYPE_BACKGROUND, PhotoType.TYPE_REST})
@Retention (RetentionPolicy.SOURCE)
public @interface PhotoType {

  int TYPE_POST = 0;
  int TYPE_AVATAR = 1;
  int TYPE_BACKGROUND = 2;
  int TYPE_REST = 4;
}
