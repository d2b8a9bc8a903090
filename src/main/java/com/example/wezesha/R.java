package com.example.wezesha;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131099681;
    public static int purple_200 = 2131099774;
    public static int purple_500 = 2131099775;
    public static int purple_700 = 2131099776;
    public static int teal_200 = 2131099789;
    public static int teal_700 = 2131099790;
    public static int white = 2131099820;

    private color() {}
  }

  public static final class drawable {
    public static int ic_certificate = 2131230893;
    public static int ic_chart = 2131230894;
    public static int ic_check = 2131230895;
    public static int ic_clipboard = 2131230897;
    public static int ic_credit_cards = 2131230898;
    public static int ic_error = 2131230901;
    public static int ic_flame = 2131230902;
    public static int ic_folder = 2131230903;
    public static int ic_group = 2131230904;
    public static int ic_growth = 2131230937;
    public static int ic_information = 2131230938;
    public static int ic_launcher_background = 2131230939;
    public static int ic_launcher_foreground = 2131230940;
    public static int ic_layers = 2131230941;
    public static int ic_leaves = 2131230942;
    public static int ic_list = 2131230943;
    public static int ic_menu = 2131230950;
    public static int ic_paypal = 2131231082;
    public static int ic_profile = 2131231083;
    public static int ic_question_mark = 2131231084;
    public static int ic_report = 2131231085;
    public static int ic_rocket = 2131231086;
    public static int ic_shopping_cart = 2131231087;
    public static int ic_star = 2131231088;
    public static int ic_upload = 2131231090;
    public static int ic_user_check = 2131231091;
    public static int ic_user_plus = 2131231092;
    public static int ic_wallet = 2131231101;
    public static int ustadi_logo_light = 2131231208;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;

    private mipmap() {}
  }

  public static final class raw {
    public static int app_wezesha_ke_certificate = 2131689472;
    public static int wezesha_ke_certificate = 2131689474;

    private raw() {}
  }

  public static final class string {
    public static int api_endpoint = 2131755036;
    public static int app_name = 2131755037;
    public static int back_to_login = 2131755039;
    public static int dashboard_title_welcome_user = 2131755112;
    public static int do_not_have_account = 2131755115;
    public static int empty_string = 2131755117;
    public static int error_login_failed = 2131755118;
    public static int error_login_failed_full_error = 2131755119;
    public static int forgot_password = 2131755120;
    public static int icon_password_hidden = 2131755122;
    public static int icon_password_visible = 2131755123;
    public static int login_button_text = 2131755126;
    public static int login_email_id_or_phone_label = 2131755127;
    public static int login_error_msg_empty_email_mobile = 2131755128;
    public static int login_error_msg_empty_password = 2131755129;
    public static int login_heading_text = 2131755130;
    public static int login_password_label = 2131755131;
    public static int navigate_back = 2131755229;
    public static int register = 2131755234;
    public static int registration_button_text = 2131755235;
    public static int registration_confirm_password_label = 2131755236;
    public static int registration_email_label = 2131755237;
    public static int registration_error_msg_empty_confirm_password = 2131755238;
    public static int registration_error_msg_empty_email = 2131755239;
    public static int registration_error_msg_empty_mobile = 2131755240;
    public static int registration_error_msg_empty_password = 2131755241;
    public static int registration_error_msg_password_mismatch = 2131755242;
    public static int registration_heading_text = 2131755243;
    public static int registration_mobile_label = 2131755244;
    public static int registration_password_label = 2131755245;
    public static int websocket_endpoint = 2131755266;

    private string() {}
  }

  public static final class style {
    public static int Theme_Wezesha = 2131820843;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131951616;
    public static int data_extraction_rules = 2131951617;
    public static int file_paths = 2131951618;
    public static int network_security_config = 2131951619;

    private xml() {}
  }
}
