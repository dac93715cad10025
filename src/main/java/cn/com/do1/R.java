package cn.com.do1;

public final class R {
  public static final class attr {
public static final int border_color=0x7f010001;
public static final int border_width=0x7f010000;
}
  public static final class drawable {
    public static final int amex=0x7f020027;
    public static final int credit_card=0x7f0200df;
    public static final int icon_loading=0x7f020164;
    public static final int icon_none=0x7f02017e;
    public static final int ic_launcher=0x7f020121;
    public static final int mastercard=0x7f02021e;
    public static final int visa=0x7f02037c;
  }
  public static final class string {
    public static final int app_name=0x7f060000;
  }
  public static final class style {
    public static final int AppBaseTheme=0x7f070001;
    public static final int AppTheme=0x7f070000;
  }
  public static final class styleable {
    public static final int[] CircleImageView={
      0x7f010000, 0x7f010001
    };
    public static final int CircleImageView_border_color=1;
    public static final int CircleImageView_border_width=0;
  };
}
