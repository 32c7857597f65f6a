package com.dorsarex.wallpaper;

public final class R {
    public static final class drawable {
        public static final int camera = 2130837504;
        public static final int fileopen = 2130837505;
        public static final int gradient = 2130837506;
        public static final int snowflakeicon = 2130837508;
        public static final int soa_camera_crop_height = 2130837509;
        public static final int soa_camera_crop_width = 2130837510;
        public static final int soa_indicator_autocrop = 2130837511;
    }
    public static final class id {
        public static final int advertImage = 2131099660;
        public static final int awAdvert = 2131099667;
        public static final int awAdvertImage = 2131099668;
        public static final int background = 2131099675;
        public static final int bottomColour = 2131099655;
        public static final int buttonLayout = 2131099663;
        public static final int cancelPicSource = 2131099687;
        public static final int cancel_button = 2131099652;
        public static final int chooseBackground = 2131099676;
        public static final int color_picker_view = 2131099648;
        public static final int colouredBackground = 2131099685;
        public static final int density = 2131099672;
        public static final int discard = 2131099690;
        public static final int done = 2131099656;
        public static final int externalPicButton = 2131099684;
        public static final int flakeColour1 = 2131099678;
        public static final int flakeColour2 = 2131099680;
        public static final int flakeColour3 = 2131099682;
        public static final int flakeColourButton1 = 2131099677;
        public static final int flakeColourButton2 = 2131099679;
        public static final int flakeColourButton3 = 2131099681;
        public static final int gradientImage = 2131099654;
        public static final int image = 2131099688;
        public static final int internalPicButton = 2131099683;
        public static final int mainLayout = 2131099666;
        public static final int mainScroll = 2131099669;
        public static final int new_color_panel = 2131099650;
        public static final int no = 2131099664;
        public static final int ok_button = 2131099651;
        public static final int old_color_panel = 2131099649;
        public static final int outer = 2131099658;
        public static final int relativeLayout1 = 2131099659;
        public static final int save = 2131099689;
        public static final int scroll = 2131099657;
        public static final int scrollLinearContainer = 2131099670;
        public static final int size = 2131099674;
        public static final int snowColourButton = 2131099671;
        public static final int speed = 2131099673;
        public static final int takePicButton = 2131099686;
        public static final int textView1 = 2131099661;
        public static final int textView2 = 2131099662;
        public static final int topColour = 2131099653;
        public static final int yes = 2131099665;
    }
    public static final class layout {
        public static final int activity_color_picker = 2130903040;
        public static final int dialog_color_picker = 2130903041;
        public static final int gradient_background_set = 2130903042;
        public static final int m_advert = 2130903043;
        public static final int main = 2130903044;
        public static final int mba_choosepicsource = 2130903045;
        public static final int mba_cropimage = 2130903046;
    }
    public static final class string {
        public static final int app_name = 2131034112;
        public static final int bottom_colour = 2131034114;
        public static final int choose_a_background_picture = 2131034125;
        public static final int choose_background = 2131034122;
        public static final int choose_picture = 2131034126;
        public static final int choose_wallpaper_txt = 2131034117;
        public static final int colour_1 = 2131034129;
        public static final int colour_2 = 2131034130;
        public static final int colour_3 = 2131034131;
        public static final int done = 2131034116;
        public static final int running_face_detection = 2131034124;
        public static final int set_background_colour = 2131034115;
        public static final int size = 2131034120;
        public static final int snow_density = 2131034118;
        public static final int snow_flake_colours = 2131034128;
        public static final int snow_speed = 2131034119;
        public static final int snowcolor = 2131034121;
        public static final int sorry_your_phone_doesn_t_support_live_wallpapers = 2131034127;
        public static final int there_was_a_problem_reading_the_image = 2131034123;
        public static final int top_colour = 2131034113;
    }
    public static final class xml {
        public static final int wallpaper = 2130968576;
    }
}
