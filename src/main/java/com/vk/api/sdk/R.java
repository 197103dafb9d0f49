package com.vk.api.sdk;

public final class R {
  public static final class id {
    public static final int progress = 0x7f0a035c;

    public static final int webView = 0x7f0a0505;
  }

  public static final class layout {
    public static final int vk_webview_auth_dialog = 0x7f0d0159;
  }

  public static final class string {
    public static final int vk_captcha_hint = 0x7f12037b;

    public static final int vk_confirm = 0x7f12037c;

    public static final int vk_retry = 0x7f12037d;
  }

  public static final class style {
    public static final int VK_Transparent = 0x7f13028d;
  }
}
