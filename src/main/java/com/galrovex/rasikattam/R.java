package com.galrovex.rasikattam;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int button1 = 2131165317;
        public static int ic_add_black_24dp = 2131165344;
        public static int ic_close_black_24dp = 2131165348;
        public static int ic_dashboard_black_24dp = 2131165349;
        public static int ic_delete_black_24dp = 2131165350;
        public static int ic_help_outline_black_24dp = 2131165351;
        public static int ic_home_black_24dp = 2131165352;
        public static int ic_launcher_background = 2131165354;
        public static int ic_launcher_background_1 = 2131165355;
        public static int ic_launcher_foreground = 2131165356;
        public static int ic_view_list_black_24dp = 2131165365;
        public static int listbottomborder = 2131165366;
        public static int num_1 = 2131165439;
        public static int num_10 = 2131165440;
        public static int num_11 = 2131165441;
        public static int num_12 = 2131165442;
        public static int num_2 = 2131165443;
        public static int num_3 = 2131165444;
        public static int num_4 = 2131165445;
        public static int num_5 = 2131165446;
        public static int num_6 = 2131165447;
        public static int num_7 = 2131165448;
        public static int num_8 = 2131165449;
        public static int num_9 = 2131165450;
        public static int style_add_edittext = 2131165453;
        public static int table_col_4 = 2131165454;
        public static int table_col_right_left = 2131165455;
        public static int table_col_right_left_bottom = 2131165456;
        public static int table_col_top_bottom = 2131165457;
        public static int table_col_top_bottom_right = 2131165458;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int title_activity_main2 = 2131755211;
        public static int unit_id = 2131755212;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int AppTheme_AppBarOverlay = 2131820556;
        public static int AppTheme_NoActionBar = 2131820557;
        public static int AppTheme_PopupOverlay = 2131820558;
        public static int Base_Theme_Rasikattam = 2131820668;
        public static int colorPopup = 2131821665;

        private style() {
        }
    }

    public static final class id {
        public static int _1 = 2131230734;
        public static int _10 = 2131230735;
        public static int _11 = 2131230736;
        public static int _12 = 2131230737;
        public static int _2 = 2131230738;
        public static int _3 = 2131230739;
        public static int _4 = 2131230740;
        public static int _5 = 2131230741;
        public static int _6 = 2131230742;
        public static int _7 = 2131230743;
        public static int _8 = 2131230744;
        public static int _9 = 2131230745;
        public static int _e1 = 2131230746;
        public static int _e2 = 2131230747;
        public static int _e3 = 2131230748;
        public static int _e4 = 2131230749;
        public static int a_1 = 2131230750;
        public static int a_10 = 2131230751;
        public static int a_11 = 2131230752;
        public static int a_12 = 2131230753;
        public static int a_2 = 2131230754;
        public static int a_3 = 2131230755;
        public static int a_4 = 2131230756;
        public static int a_5 = 2131230757;
        public static int a_6 = 2131230758;
        public static int a_7 = 2131230759;
        public static int a_8 = 2131230760;
        public static int a_9 = 2131230761;
        public static int action_add = 2131230799;
        public static int action_help = 2131230810;
        public static int action_home = 2131230811;
        public static int action_list = 2131230813;
        public static int adRelativeLayout = 2131230822;
        public static int adView = 2131230823;
        public static int billAmtText1 = 2131230848;
        public static int buthan = 2131230860;
        public static int colorBtn = 2131230884;
        public static int details = 2131230914;
        public static int detailsNachatraAathiDevatai = 2131230915;
        public static int disclaimerRelativeLayout = 2131230923;
        public static int dob = 2131230925;
        public static int eopEditText = 2131230947;
        public static int i_1 = 2131230982;
        public static int i_10 = 2131230983;
        public static int i_11 = 2131230984;
        public static int i_12 = 2131230985;
        public static int i_2 = 2131230986;
        public static int i_3 = 2131230987;
        public static int i_4 = 2131230988;
        public static int i_5 = 2131230989;
        public static int i_6 = 2131230990;
        public static int i_7 = 2131230991;
        public static int i_8 = 2131230992;
        public static int i_9 = 2131230993;
        public static int inputLinearyLayout = 2131231005;
        public static int k_1 = 2131231012;
        public static int k_10 = 2131231013;
        public static int k_11 = 2131231014;
        public static int k_12 = 2131231015;
        public static int k_2 = 2131231016;
        public static int k_3 = 2131231017;
        public static int k_4 = 2131231018;
        public static int k_5 = 2131231019;
        public static int k_6 = 2131231020;
        public static int k_7 = 2131231021;
        public static int k_8 = 2131231022;
        public static int k_9 = 2131231023;
        public static int ketu = 2131231024;
        public static int labelLayout = 2131231025;
        public static int labelbtncancel = 2131231026;
        public static int labelbtncancelimg = 2131231027;
        public static int labelbtnok = 2131231028;
        public static int lakanam = 2131231030;
        public static int listLinearLayout = 2131231039;
        public static int listView = 2131231041;
        public static int main = 2131231044;
        public static int masPwdTitle = 2131231046;
        public static int name = 2131231105;
        public static int parvaiDetails = 2131231153;
        public static int popuptitle = 2131231160;
        public static int popuptitle1 = 2131231161;
        public static int progressBar = 2131231165;
        public static int r_1 = 2131231168;
        public static int r_10 = 2131231169;
        public static int r_11 = 2131231170;
        public static int r_12 = 2131231171;
        public static int r_2 = 2131231172;
        public static int r_3 = 2131231173;
        public static int r_4 = 2131231174;
        public static int r_5 = 2131231175;
        public static int r_6 = 2131231176;
        public static int r_7 = 2131231177;
        public static int r_8 = 2131231178;
        public static int r_9 = 2131231179;
        public static int ragu = 2131231181;
        public static int rasiTextView = 2131231182;
        public static int resetButton = 2131231186;
        public static int rootLinearLayout = 2131231192;
        public static int sani = 2131231195;
        public static int santhiran = 2131231196;
        public static int saveButton = 2131231197;
        public static int searchScrollView = 2131231208;
        public static int searchView = 2131231209;
        public static int sevai = 2131231223;
        public static int suriyan = 2131231262;
        public static int toolbar = 2131231298;
        public static int topScrollView = 2131231301;
        public static int veeyalan = 2131231316;
        public static int velli = 2131231317;
        public static int weekday = 2131231327;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_main2 = 2131427357;
        public static int activity_table = 2131427358;
        public static int content_main2 = 2131427362;
        public static int horoscopedialog = 2131427379;
        public static int jathagamdialog = 2131427380;
        public static int popup = 2131427439;
        public static int popup_add = 2131427440;
        public static int popup_help = 2131427441;
        public static int rasidialog = 2131427442;

        private layout() {
        }
    }

    public static final class menu {
        public static int entrymenu = 2131558400;
        public static int headermenu = 2131558401;
        public static int menu = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_1 = 2131623937;
        public static int ic_launcher_1_foreground = 2131623938;
        public static int ic_launcher_1_round = 2131623939;
        public static int ic_launcher_round = 2131623940;

        private mipmap() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131099794;

        private dimen() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131034161;
        public static int colorBackground = 2131034162;
        public static int colorPrimary = 2131034163;
        public static int colorPrimaryDark = 2131034164;
        public static int colorText = 2131034165;
        public static int colorTextDisclaimer = 2131034166;
        public static int colorTextLatLng = 2131034167;
        public static int colorTextMoolaThirikonam = 2131034168;
        public static int ic_launcher_1_background = 2131034228;

        private color() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
