package com.zalterix.log;

public final class R {
    public static final class style {
        public static final int WinDialog = 2131362204;

        public static final int MyDialogStyle = 2131362028;

        public static final int custom_dialog = 2131362217;

        public static final int dialog_no_title = 2131362224;

    }
    public static final class string{
        public static final int library_log_alert_common_ok =2131230854;
        public static final int library_log_alert_common_cancel =2131230853;


    }
    public static final class layout{
        public static final int popup_bubble =2130969100;
        public static final int popup_base =2130969099;
        public static final int edit_dialog =2130968802;
        public static final int de_ui_dialog_loading =2130968784;
    }
    public static final class id{
        public static final int alert_custom=2131689839;
        public static final int alert_cancel=2131689837;
        public static final int my_alert3_title=2131689834;
        public static final int my_alert3_password=2131689835;
        public static final int ll_content=2131690621;
        public static final int triangle_view=2131690622;
        public static final int my_alert3_content=2131689836;
        public static final int progress1=2131689818;
        public static final int alertBg2=2131689833;
        public static final int my_alert3=2131689832;
        public static final int zhongjian=2131689838;
    }
    public static final class color{
        public static final int app_484b50_color=2131623964;
        public static final int color_383d48=2131624060;
        public static final int common_division_color=2131624113;
        public static final int color_normal_divider=2131624096;
        public static final int transparentw_80=2131624464;
        public static final int upgrade_dialog_divider=2131624465;
        public static final int transparentw_30=2131624460;
        public static final int transparent_80=2131624458;
        public static final int app_e5e5e5_color=2131623966;
        public static final int transparent_20=2131624453;
        public static final int app_b3ffffff_color=2131623965;
        public static final int transparent=2131624452;
        public static final int transparent_30=2131624454;
        public static final int transparent_40=2131624455;
        public static final int transparent_50=2131624456;
        public static final int transparent_60=2131624457;
        public static final int red=2131624401;
        public static final int transparentw_20=2131624459;
        public static final int transparentw_40=2131624461;
        public static final int transparentw_50=2131624462;
        public static final int transparentw_60=2131624463;
    }
    public static final class drawable{
        public static final int xuanzhuan=2130840069;
        public static final int shape_modify_password=2130839946;
        public static final int shape_circle_alert_bg=2130839937;
        public static final int xuxian=2130840070;
        public static final int pwd_tips=2130839876;
        public static final int drawable_color_dddddd=2130840078;
        public static final int loading_drawable=2130839595;
        public static final int loading_bar=2130839594;

    }
}
