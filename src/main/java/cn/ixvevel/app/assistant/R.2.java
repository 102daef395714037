package cn.ixvevel.app.assistant;

// Resource id constants for strings, raw sound files and menus.
public final class R {

	public static final class string {
        public static final int hello_world=2131427583;
        public static final int title_activity_scan_camera=2131427564;
        public static final int title_activity_show_result=2131427565;
        public static final int title_activity_information=2131427563;
        public static final int gesture_password_guide_text=2131427561;
        public static final int gesture_password_guide_creat_btn=2131427562;
        public static final int back_confirm=2131427574;
        public static final int preview_hint_msg=2131427573;
        public static final int confirm=2131427576;
        public static final int no_flash=2131427568;
        public static final int return_activity_toast=2131427566;
        public static final int take_pic=2131427567;
        public static final int auth_overdue_front=2131427569;
        public static final int auth_overdue_after=2131427570;
        public static final int auth_error_00 =2131427571;

        public static final int card_num_hint =2131427575;
        public static final int bank_name =2131427577;
        public static final int bank_code =2131427578;

        public static final int card_name = 2131427579;
        public static final int card_type = 2131427580;
        public static final int unknow_card_type = 2131427581;
        public static final int title_activity_splash = 2131427582;

        public static final int app_name=2131427343;
        public static final int title_resourcelist=2131427346;
        public static final int title_setting=2131427345;
        public static final int title_platform_desc=2131427348;
        public static final int title_platform_desc2=2131427349;
        public static final int title_fund_desc=2131427347;
        public static final int title_discovery_desc=2131427351;
        public static final int title_artice_desc=2131427352;
        public static final int title_artice_desc2=2131427353;
        public static final int title_bankcard_desc=2131427350;
        public static final int title_news_desc=2131427354;
        public static final int title_news_desc2=2131427355;
        public static final int  title_creaditcard_desc=2131427356;
        public static final int  title_creaditcard_login=2131427357;
        public static final int  title_creaditcard_add_desc=2131427359;
        public static final int  title_creaditcard_no_fund=2131427360;
        public static final int  title_treasury=2131427361;
        public static final int  title_treasury_type=2131427362;
        public static final int  title_treasury_rate=2131427363;
        public static final int  title_buy_desc=2131427364;
        public static final int  title_fix_deposit=2131427365;
        public static final int  title_moneyfound_desc=2131427367;
        public static final int  title_p2p_desc=2131427366;
        public static final int  title_stock_desc=2131427368;
        public static final int  title_financebank_desc=2131427369;
        public static final int  title_financelist_desc=2131427370;
        public static final int  title_creadit_mail_list_desc=2131427371;
        public static final int  title_input_please=2131427372;
        public static final int  title_input_please_choose=2131427383;
        public static final int  title_input_please2=2131427373;
        public static final int  title_feedback=2131427374;
        public static final int  title_msg_box=2131427375;
        public static final int  title_scorestore=2131427376;
        public static final int  title_setting_pwd_modify=2131427377;
        public static final int  title_safe=2131427378;
        public static final int  title_wealth_sort=2131427379;
        public static final int  tips_wealth_add_error=2131427461;

        public static final int  tips_input_phone=2131427380;

        public static final int  tips_input_password=2131427381;
        public static final int  tips_input_verify=2131427382;
        public static final int  tips_input_verifycode=2131427384;

        public static final int  title_bankcard_add_desc=2131427358;

        public static final int tips_moneyfound = 2131427395;
        public static final int tips_fund = 2131427396;
        public static final int tips_P2P = 2131427398;
        public static final int tips_finance = 2131427400;
        public static final int tips_stock = 2131427399;
        public static final int tips_detail_moneyfound = 2131427397;
        public static final int tips_detail_fixdeposit = 2131427401;
        public static final int tips_detail_treasury = 2131427402;
        public static final int tips_safty = 2131427403;
        public static final int tips_analysis_tips = 2131427404;
        public static final int tips_analysis_percent = 2131427405;
        public static final int tips_chart_flex = 2131427406;
        public static final int tips_detail_borrow = 2131427407;
        public static final int  title_customwealth_desc=2131427386;
        public static final int  title_lockpassword_desc=2131427387;
        public static final int  title_custom_housefund_title=2131427388;
        public static final int  title_housefund_create_desc=2131427389;
        public static final int  title_creaditcard_verify_desc=2131427390;

        public static final int title_desc_bankcard = 2131427588;

        public static final int tips_bankcard_add_desc = 2131427392;
           public static final int tips_creadit_add_desc = 2131427391;
        public static final int tips_custom_wealth_desc1 = 2131427585;
        public static final int tips_custom_wealth_desc2 = 2131427586;

        public static final int title_activity_spash = 2131427587;
        public static final int  title_borrow_desc=2131427385;
        public static final int  title_security_select=2131427394;

        public static final int  category_bankcard_manual_title=2131427425;
        public static final int  category_bankcard_manual_desc=2131427426;
        public static final int  category_bankcard_auto_title=2131427427;
        public static final int  category_bankcard_auto_desc=2131427428;
        public static final int  category_security_auto_title=2131427429;
        public static final int  category_security_auto_desc=2131427430;
        public static final int  category_creaditcard_manual_title=2131427431;
        public static final int  category_creaditcard_manual_desc=2131427432;
        public static final int  category_creaditcard_auto_title=2131427433;
        public static final int  category_creaditcard_auto_desc=2131427434;
        public static final int  category_housefund_manual_title=2131427435;
        public static final int  category_housefund_manual_desc=2131427436;
        public static final int  category_housefund_auto_title=2131427437;
        public static final int  category_housefund_auto_desc=2131427438;

        public static final int  tips_bankcard_add_desc_2=2131427393;

        public static final int  title_security_desc=2131427419;
        public static final int  tips_security_list_bootom=2131427418;


         public static final int tips_setting_pwd_modify=2131427417;
        public static final int  tips_bankcard_list_bottom=2131427416;
        public static final int  title_security_business_desc=2131427420;

        public static final int  tip_security_fund_desc=2131427424;
        public static final int  hint_security_fund_desc=2131427422;

        public static final int  tip_security_stock_desc=2131427423;
        public static final int  hint_security_stock_desc=2131427421;
        public static final int  company_name =2131427344;
        public static final int  tips_account_delete =2131427457;
        public static final int  tips_transaction_delete =2131427458;
        public static final int  flex_tips =2131427459;
        public static final int  tips_his_manage =2131427460;


        public static final int  toast_code=2131427572;


        public static final int  tet_delete=2131427474;
        public static final int  item_home=2131427462;
        public static final int  item_fav=2131427463;
        public static final int  item_dy=2131427464;
        public static final int  item_fd=2131427465;
        public static final int  item_my=2131427466;

        public static final int  error_net=2131427475;
        public static final int  error_format=2131427476;
        public static final int  error_addwealth=2131427477;
        public static final int  city_choose_city=2131427478;
        public static final int  city_choose_hometwon=2131427482;
        public static final int  city_locationcity_hint=2131427479;
        public static final int  city_unsupport_hint=2131427480;
        public static final int  city_mustselectcity_toast=2131427481;
        public static final int  hint_input_hometown=2131427483;
        public static final int  text_citylist_opencity=2131427484;
        public static final int  fav_nulldata_hinttext=2131427486;
        public static final int  fav_nulldata_toast=2131427487;
        public static final int  fav_rest_item_averageprice=2131427488;
        public static final int  fav_rest_status_faved=2131427489;
        public static final int  fav_rest_status_unfaved=2131427490;
        public static final int  text_bindaccount_title=2131427491;
        public static final int  toast_bindaccount_username_hinttext=2131427492;
        public static final int  toast_bindaccount_userpwd_hinttext=2131427493;
        public static final int  hint_bindaccount_inputname=2131427494;
        public static final int  hint_bindaccount_inputpwd=2131427495;
        public static final int  text_bindaccount_bind=2131427496;
        public static final int  text_binduser_title=2131427497;
        public static final int  toast_binduser_nick_hinttext=2131427498;
        public static final int  toast_binduser_mobile_hinttext=2131427499;
        public static final int  toast_binduser_code_hinttext=2131427500;
        public static final int  toast_binduser_passwd_hinttext=2131427501;
        public static final int  hint_binduser_inputnick=2131427502;
        public static final int  hint_binduser_inputmobile=2131427503;
        public static final int  hint_binduser_inputcode=2131427504;
        public static final int  hint_binduser_inputpwd=2131427505;
        public static final int  text_binduser_bindaccuout=2131427506;
        public static final int  text_login_title=2131427507;
        public static final int  toast_login_nullnick=2131427508;
        public static final int  toast_login_nullpwd=2131427509;
        public static final int  text_hint_nameinput=2131427510;
        public static final int  text_hint_pwdinput=2131427511;
        public static final int  text_login_target=2131427512;
        public static final int  text_login_findpwd=2131427513;
        public static final int  text_login_reg=2131427514;
        public static final int  text_login_bind=2131427515;
        public static final int  text_login_login=2131427516;
        public static final int  text_more_title=2131427517;
        public static final int  text_unlogin=2131427518;
        public static final int  text_binded=2131427519;
        public static final int  text_unbind=2131427520;
        public static final int  text_modify_title=2131427521;
        public static final int  text_input_newpwd=2131427522;
        public static final int  text_input_oldpwd=2131427523;
        public static final int  text_placehold_inputname=2131427524;
        public static final int  text_placehold_inputmobile=2131427525;
        public static final int  text_placehold_inputcode=2131427526;
        public static final int  toast_modify_name_success=2131427527;
        public static final int  toast_modify_password_success=2131427528;

        public static final int  toast_modify_bindmobile_success=2131427529;
        public static final int  text_modify_user_submit=2131427530;
        public static final int  text_myprofile_avter=2131427533;
        public static final int  text_myprofile_bindedmobile=2131427534;
        public static final int  text_myprofile_changepwd=2131427535;
        public static final int  text_myprofile_thirdpartbind=2131427536;
        public static final int  text_myprofile_logoutbtn=2131427537;
        public static final int  text_myprofile_logout=2131427532;
        public static final int  text_myprofile_title=2131427531;
        public static final int  text_mycenter_mycenter=2131427538;
        public static final int  text_mycenter_recommendfriend=2131427539;
        public static final int  text_mycenter_clearcache=2131427540;
        public static final int  text_mycenter_checkversion=2131427541;
        public static final int  text_share_title=2131427544;
        public static final int  toast_share_success=2131427545;
        public static final int  text_versionup_vesion=2131427542;
        public static final int  text_versionup_omit=2131427543;

        public static final int action_settings = 2131427584;
        public static final int alert_cancel = 2131427410;
        public static final int alert_confirm = 2131427409;
        public static final int cube_ptr_hours_ago = 2131427336;
        public static final int cube_ptr_last_update = 2131427333;
        public static final int cube_ptr_minutes_ago = 2131427335;
        public static final int cube_ptr_pull_down = 2131427328;
        public static final int cube_ptr_pull_down_to_refresh = 2131427329;
        public static final int cube_ptr_refresh_complete = 2131427332;
        public static final int cube_ptr_refreshing = 2131427331;
        public static final int cube_ptr_release_to_refresh = 2131427330;
        public static final int cube_ptr_seconds_ago = 2131427334;
        public static final int default_loading_text = 2131427411;
        public static final int detail_loadcreaditcard_msg = 2131427589;
        public static final int fav_title = 2131427485;
        public static final int loadmore = 2131427467;
        public static final int lockpattern_confirm_button_text = 2131427552;
        public static final int lockpattern_continue_button_text = 2131427551;
        public static final int lockpattern_need_to_confirm = 2131427557;
        public static final int lockpattern_need_to_unlock_wrong = 2131427558;
        public static final int lockpattern_pattern_confirmed_header = 2131427559;
        public static final int lockpattern_pattern_entered_header = 2131427556;
        public static final int lockpattern_recording_incorrect_too_short = 2131427555;
        public static final int lockpattern_recording_inprogress = 2131427560;
        public static final int lockpattern_recording_intro_header = 2131427553;
        public static final int lockpattern_retry_button_text = 2131427550;
        public static final int lockpattern_settings_help_how_to_record = 2131427554;
        public static final int lockscreen_access_pattern_cell_added = 2131427548;
        public static final int lockscreen_access_pattern_cleared = 2131427547;
        public static final int lockscreen_access_pattern_detected = 2131427549;
        public static final int lockscreen_access_pattern_start = 2131427546;
        public static final int menu_chart_title = 2131427440;
        public static final int menu_discovery_title = 2131427441;
        public static final int menu_home_title = 2131427439;
        public static final int menu_more_title = 2131427443;
        public static final int menu_setting_title = 2131427442;
        public static final int menu_settings = 2131427408;
        public static final int more = 2131427469;
        public static final int pickerview_cancel = 2131427449;
        public static final int pickerview_day = 2131427453;
        public static final int pickerview_hours = 2131427454;
        public static final int pickerview_minutes = 2131427455;
        public static final int pickerview_month = 2131427452;
        public static final int pickerview_seconds = 2131427456;
        public static final int pickerview_submit = 2131427450;
        public static final int pickerview_year = 2131427451;
        public static final int ptr_pull_down_refresh = 2131427412;
        public static final int ptr_pull_refreshing = 2131427413;
        public static final int ptr_pull_release_refresh = 2131427414;
        public static final int ptr_pull_up_refresh = 2131427415;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131427340;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131427342;
        public static final int pull_to_refresh_from_bottom_release_label = 2131427341;
        public static final int pull_to_refresh_pull_label = 2131427337;
        public static final int pull_to_refresh_refreshing_label = 2131427339;
        public static final int pull_to_refresh_release_label = 2131427338;
        public static final int risk_style_name = 2131427590;
        public static final int share = 2131427468;
        public static final int sort_adddate_title = 2131427444;
        public static final int sort_category_title = 2131427447;
        public static final int sort_custom_title = 2131427448;
        public static final int sort_enddate_title = 2131427445;
        public static final int sort_money_title = 2131427446;
        public static final int text_common_nodata = 2131427471;
        public static final int text_default_city = 2131427472;
        public static final int text_loading = 2131427470;
        public static final int text_update = 2131427473;

    }

    public static final class raw {
        public static final int sound_refresh_failure = 2131165184;
        public static final int sound_refresh_sucess = 2131165185;
        public static final int sound_wealth_add = 2131165186;
    }

    public static final class menu{
        public static final int spash = 2131755008;
    }
}
