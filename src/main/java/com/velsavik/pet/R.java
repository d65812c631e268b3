package com.velsavik.pet;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int ic_launcher_background = 2130837508;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131230720;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131361793;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_XiaoyanPet = 2131427338;
    }

    public static final class xml {
        private xml() {
        }

        public static int file_paths = 2131558400;
    }

    public static final class raw {
        private raw() {
        }

        public static int bgm_autumn = 2131296256;

        public static int bgm_finale = 2131296257;

        public static int bgm_spring = 2131296258;

        public static int bgm_summer = 2131296259;

        public static int bgm_winter = 2131296260;

        public static int keep = 2131296261;

        public static int sfx_01_tap = 2131296262;

        public static int sfx_02_fridge = 2131296263;

        public static int sfx_03_spatula = 2131296264;

        public static int sfx_04_cushion = 2131296265;

        public static int sfx_05_remote = 2131296266;

        public static int sfx_06_page = 2131296267;

        public static int sfx_07_chime = 2131296268;

        public static int sfx_08_bedpat = 2131296269;

        public static int sfx_09_creak = 2131296270;

        public static int sfx_10_pluck = 2131296271;

        public static int sfx_11_starlight = 2131296272;

        public static int sfx_12_levelup = 2131296273;

        public static int sfx_13_warn = 2131296274;

        public static int sfx_14_event = 2131296275;

        public static int sfx_15_choice = 2131296276;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_bedroom_afternoon = 2130968576;

        public static int bg_bedroom_morning = 2130968577;

        public static int bg_bedroom_night = 2130968578;

        public static int bg_bedroom_noon = 2130968579;

        public static int bg_hill_afternoon = 2130968580;

        public static int bg_hill_morning = 2130968581;

        public static int bg_hill_night = 2130968582;

        public static int bg_hill_noon = 2130968583;

        public static int bg_kitchen_afternoon = 2130968584;

        public static int bg_kitchen_morning = 2130968585;

        public static int bg_kitchen_night = 2130968586;

        public static int bg_kitchen_noon = 2130968587;

        public static int bg_livingroom_afternoon = 2130968588;

        public static int bg_livingroom_morning = 2130968589;

        public static int bg_livingroom_night = 2130968590;

        public static int bg_livingroom_noon = 2130968591;

        public static int bg_park_afternoon = 2130968592;

        public static int bg_park_morning = 2130968593;

        public static int bg_park_night = 2130968594;

        public static int bg_park_noon = 2130968595;

        public static int bg_road_afternoon = 2130968596;

        public static int bg_road_morning = 2130968597;

        public static int bg_road_night = 2130968598;

        public static int bg_road_noon = 2130968599;

        public static int bg_study_afternoon = 2130968600;

        public static int bg_study_morning = 2130968601;

        public static int bg_study_night = 2130968602;

        public static int bg_study_noon = 2130968603;

        public static int pet_daily_angry = 2130968623;

        public static int pet_daily_happy = 2130968624;

        public static int pet_daily_neutral = 2130968625;

        public static int pet_daily_sad = 2130968626;

        public static int pet_daily_shy = 2130968627;

        public static int pet_daily_surprised = 2130968628;

        public static int pet_pj_happy = 2130968629;

        public static int pet_pj_neutral = 2130968630;

        public static int pet_pj_sad = 2130968631;

        public static int pet_pj_shy = 2130968632;

        public static int pet_star_happy = 2130968633;

        public static int pet_star_neutral = 2130968634;

        public static int pet_star_sadtears = 2130968635;

        public static int pet_star_surprised = 2130968636;
    }
}
