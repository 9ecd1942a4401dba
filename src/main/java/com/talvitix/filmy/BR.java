package com.talvitix.filmy;

/**
 * Ids of the bindable variables, as the data-binding build tool would generate them. They are the
 * numbers the binding classes' setVariable and notifyPropertyChanged use; 0 stands for all.
 */
public class BR {
  public static final int _all = 0;

  public static final int template = 1;

  public static final int meme = 2;

  public static final int visibility = 3;

  public static final int icon = 4;

  public static final int message = 5;

  public static final int formatter = 6;

  public static final int notification = 7;

  public static final int isMe = 8;

  public static final int post = 9;

  public static final int report = 10;

  public static final int callback = 11;

  public static final int viewModel = 12;

  public static final int comment = 13;

  public static final int user = 14;

  public static final int timeFormatter = 15;

  public static final int status = 16;
}
