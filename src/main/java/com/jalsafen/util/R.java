package com.jalsafen.util;

public final class R {
	private R() {

	}

	public static final class styleable {
		public static final int[] LoadingImageView = { com.jalsafen.util.R.attr.circleCrop, com.jalsafen.util.R.attr.imageAspectRatio, com.jalsafen.util.R.attr.imageAspectRatioAdjust };
		public static final int LoadingImageView_circleCrop = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 2;
		public static final int[] SignInButton = { com.jalsafen.util.R.attr.buttonSize, com.jalsafen.util.R.attr.colorScheme, com.jalsafen.util.R.attr.scopeUris };
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;

		private styleable() {
		}
	}

	public static final class string {
		public static final int app_name = 2131689521;
		public static final int common_google_play_services_enable_button = 2131689613;
		public static final int common_google_play_services_enable_text = 2131689614;
		public static final int common_google_play_services_enable_title = 2131689615;
		public static final int common_google_play_services_install_button = 2131689616;
		public static final int common_google_play_services_install_text = 2131689617;
		public static final int common_google_play_services_install_title = 2131689618;
		public static final int common_google_play_services_notification_ticker = 2131689620;
		public static final int common_google_play_services_unknown_issue = 2131689621;
		public static final int common_google_play_services_unsupported_text = 2131689622;
		public static final int common_google_play_services_update_button = 2131689623;
		public static final int common_google_play_services_update_text = 2131689624;
		public static final int common_google_play_services_update_title = 2131689625;
		public static final int common_google_play_services_updating_text = 2131689626;
		public static final int common_google_play_services_wear_update_text = 2131689627;
		public static final int common_open_on_phone = 2131689628;
		public static final int common_signin_button_text = 2131689629;
		public static final int common_signin_button_text_long = 2131689630;

		private string() {
		}
	}

	public static final class integer {
		public static final int google_play_services_version = 2131361806;

		private integer() {
		}
	}

	public static final class id {
		public static final int adjust_height = 2131296292;
		public static final int adjust_width = 2131296293;
		public static final int auto = 2131296303;
		public static final int dark = 2131296395;
		public static final int icon_only = 2131296511;
		public static final int light = 2131296559;
		public static final int none = 2131296678;
		public static final int standard = 2131296874;
		public static final int wide = 2131296984;

		private id() {
		}
	}

	public static final class drawable {
		public static final int common_full_open_on_phone = 2131230859;
		public static final int common_google_signin_btn_icon_dark = 2131230860;
		public static final int common_google_signin_btn_icon_dark_focused = 2131230861;
		public static final int common_google_signin_btn_icon_dark_normal = 2131230862;
		public static final int common_google_signin_btn_icon_dark_normal_background = 2131230863;
		public static final int common_google_signin_btn_icon_disabled = 2131230864;
		public static final int common_google_signin_btn_icon_light = 2131230865;
		public static final int common_google_signin_btn_icon_light_focused = 2131230866;
		public static final int common_google_signin_btn_icon_light_normal = 2131230867;
		public static final int common_google_signin_btn_icon_light_normal_background = 2131230868;
		public static final int common_google_signin_btn_text_dark = 2131230869;
		public static final int common_google_signin_btn_text_dark_focused = 2131230870;
		public static final int common_google_signin_btn_text_dark_normal = 2131230871;
		public static final int common_google_signin_btn_text_dark_normal_background = 2131230872;
		public static final int common_google_signin_btn_text_disabled = 2131230873;
		public static final int common_google_signin_btn_text_light = 2131230874;
		public static final int common_google_signin_btn_text_light_focused = 2131230875;
		public static final int common_google_signin_btn_text_light_normal = 2131230876;
		public static final int common_google_signin_btn_text_light_normal_background = 2131230877;
		public static final int googleg_disabled_color_18 = 2131230919;
		public static final int googleg_standard_color_18 = 2131230920;

		private drawable() {
		}
	}

	public static final class color {
		public static final int common_google_signin_btn_text_dark = 2131099743;
		public static final int common_google_signin_btn_text_dark_default = 2131099744;
		public static final int common_google_signin_btn_text_dark_disabled = 2131099745;
		public static final int common_google_signin_btn_text_dark_focused = 2131099746;
		public static final int common_google_signin_btn_text_dark_pressed = 2131099747;
		public static final int common_google_signin_btn_text_light = 2131099748;
		public static final int common_google_signin_btn_text_light_default = 2131099749;
		public static final int common_google_signin_btn_text_light_disabled = 2131099750;
		public static final int common_google_signin_btn_text_light_focused = 2131099751;
		public static final int common_google_signin_btn_text_light_pressed = 2131099752;
		public static final int common_google_signin_btn_tint = 2131099753;

		private color() {
		}
	}

	public static final class attr {
		public static final int buttonSize = 2130968703;
		public static final int circleCrop = 2130968741;
		public static final int colorScheme = 2130968772;
		public static final int imageAspectRatio = 2130968930;
		public static final int imageAspectRatioAdjust = 2130968931;
		public static final int scopeUris = 2130969070;

		private attr() {
		}
	}
}
