/*
 * Integer ids the data binding library uses for bindable variables; 0 stands for all.
 */
package com.gartavio.android;

public class BR {
  public static final int _all = 0;

  public static final int dashboard = 1;

  public static final int dashboardSubject = 2;

  public static final int dashboardSubjectAvatar = 3;

  public static final int dashboardSubjectGender = 4;
}
