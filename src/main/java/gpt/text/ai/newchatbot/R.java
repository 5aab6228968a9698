package gpt.text.ai.newchatbot;

public final class R {

    private R() {
    }

    public static final class array {

        private array() {
        }

        public static int com_google_android_gms_fonts_certs = 0x7f030000;

        public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;

        public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;

        public static int preloaded_fonts = 0x7f030003;
    }

    public static final class color {

        private color() {
        }

        public static int SPLASH = 0x7f060000;

        public static int _333333 = 0x7f060001;

        public static int ad_accent = 0x7f06001d;

        public static int ad_badge_text = 0x7f06001e;

        public static int ad_body = 0x7f06001f;

        public static int ad_card_bg = 0x7f060020;

        public static int ad_card_stroke = 0x7f060021;

        public static int ad_cta_text = 0x7f060022;

        public static int ad_dialog_scrim = 0x7f060023;

        public static int ad_heading = 0x7f060024;

        public static int ad_shimmer_base = 0x7f060025;

        public static int appbar = 0x7f060028;

        public static int backgroundcolormain = 0x7f06002d;

        public static int bgai = 0x7f06002e;

        public static int black = 0x7f06002f;

        public static int blue_ai = 0x7f060030;

        public static int buttonpopbg = 0x7f06003d;

        public static int ic_launcher_background = 0x7f06007f;

        public static int mainactivitycolor = 0x7f0602de;

        public static int note_chip_bg = 0x7f0603ba;

        public static int note_input_bg = 0x7f0603bb;

        public static int note_input_text = 0x7f0603bc;

        public static int note_output_bg = 0x7f0603bd;

        public static int note_output_label = 0x7f0603be;

        public static int note_output_text = 0x7f0603bf;

        public static int note_stat_text = 0x7f0603c0;

        public static int popbg = 0x7f0603c3;

        public static int premiumtxtcolor = 0x7f0603c4;

        public static int primary = 0x7f0603c5;

        public static int ratio_stroke_selector = 0x7f0603ce;

        public static int ratio_text_selector = 0x7f0603cf;

        public static int selectedtabtextcolor = 0x7f0603d6;

        public static int tab_icon_color_selector = 0x7f0603dd;

        public static int topbarcolor = 0x7f0603e0;

        public static int transparent = 0x7f0603e1;

        public static int txtcolor = 0x7f0603e2;

        public static int unselectedtabtextcolor = 0x7f0603e3;

        public static int voicemode_icon_selector = 0x7f0603e6;

        public static int voicemode_text_selector = 0x7f0603e7;

        public static int white = 0x7f0603e8;
    }

    public static final class dimen {

        private dimen() {
        }

        public static int ad_card_radius = 0x7f070349;

        public static int ad_cta_radius = 0x7f07034a;

        public static int cta_default_height = 0x7f070359;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int _6_9 = 0x7f080031;

        public static int __1 = 0x7f080032;

        public static int __3 = 0x7f080033;

        public static int __4 = 0x7f080034;

        public static int abstract_new_ic = 0x7f080084;

        public static int abstracts = 0x7f080085;

        public static int account_ic = 0x7f080086;

        public static int action_bar_bg = 0x7f080087;

        public static int ad_badge_bg = 0x7f080088;

        public static int ad_copright_new = 0x7f080089;

        public static int ad_native_bg = 0x7f08008a;

        public static int ad_scrim_bottom = 0x7f08008b;

        public static int ad_shimmer_block = 0x7f08008c;

        public static int add = 0x7f08008d;

        public static int addfile = 0x7f08008e;

        public static int age = 0x7f080092;

        public static int agebg = 0x7f080093;

        public static int ai_gen_new = 0x7f080094;

        public static int anime = 0x7f080095;

        public static int anime_new = 0x7f080096;

        public static int application_new = 0x7f080097;

        public static int appversion = 0x7f080098;

        public static int arrow = 0x7f080099;

        public static int arrow_chat = 0x7f08009a;

        public static int arrow_education = 0x7f08009b;

        public static int arrowdown = 0x7f08009c;

        public static int arrowmove = 0x7f08009d;

        public static int artgen = 0x7f08009e;

        public static int assistants = 0x7f08009f;

        public static int assistants_filled = 0x7f0800a0;

        public static int avatar10_new = 0x7f0800a1;

        public static int avatar11_new = 0x7f0800a2;

        public static int avatar1_new = 0x7f0800a3;

        public static int avatar2_new = 0x7f0800a4;

        public static int avatar3_new = 0x7f0800a5;

        public static int avatar4_new = 0x7f0800a6;

        public static int avatar5_new = 0x7f0800a7;

        public static int avatar7_new = 0x7f0800a8;

        public static int avatar8_new = 0x7f0800a9;

        public static int avatar9_new = 0x7f0800aa;

        public static int avatar_selected_border = 0x7f0800ab;

        public static int avatarbg = 0x7f0800ac;

        public static int average = 0x7f0800af;

        public static int avtar6_new = 0x7f0800b0;

        public static int back15 = 0x7f0800b1;

        public static int badge_black = 0x7f0800b2;

        public static int badge_white = 0x7f0800b3;

        public static int bg_ad_cta = 0x7f0800b4;

        public static int bg_attachment = 0x7f0800b5;

        public static int bg_avatar_selected = 0x7f0800b6;

        public static int bg_bottom_sheet_chat = 0x7f0800b7;

        public static int bg_bottom_sheet_rounded = 0x7f0800b8;

        public static int bg_button_generate = 0x7f0800b9;

        public static int bg_button_selected = 0x7f0800ba;

        public static int bg_button_unselected = 0x7f0800bb;

        public static int bg_circle_blue = 0x7f0800bc;

        public static int bg_dashed_border = 0x7f0800bd;

        public static int bg_dialog_white = 0x7f0800be;

        public static int bg_discount_dialog = 0x7f0800bf;

        public static int bg_input_field = 0x7f0800c0;

        public static int bg_input_field_new = 0x7f0800c1;

        public static int bg_loading_progress = 0x7f0800c2;

        public static int bg_prompt_card = 0x7f0800c3;

        public static int bg_round_red = 0x7f0800c4;

        public static int bg_sorry_bubble = 0x7f0800c5;

        public static int bg_speak_pill = 0x7f0800c6;

        public static int bg_start_chat_button = 0x7f0800c7;

        public static int bg_stat_chip = 0x7f0800c8;

        public static int bg_timer_box = 0x7f0800c9;

        public static int bg_try_now_button = 0x7f0800ca;

        public static int bg_voicemode_selector = 0x7f0800cb;

        public static int bgonboard2 = 0x7f0800cc;

        public static int bgonboard2_1 = 0x7f0800cd;

        public static int bgprem = 0x7f0800ce;

        public static int bin = 0x7f0800cf;

        public static int bottom_sheet_background = 0x7f0800d0;

        public static int bottom_sheet_bg = 0x7f0800d1;

        public static int brain_storm_new = 0x7f0800d2;

        public static int bug_fixer_new = 0x7f0800db;

        public static int camera_attachment = 0x7f0800dc;

        public static int camera_images = 0x7f0800dd;

        public static int camera_math = 0x7f0800de;

        public static int caption_gen_new = 0x7f0800df;

        public static int cartoon = 0x7f0800e0;

        public static int cartoon_new = 0x7f0800e1;

        public static int chat_pdf_new = 0x7f0800e2;

        public static int chatarrow = 0x7f0800e3;

        public static int chatarrow_new = 0x7f0800e4;

        public static int chatpdf = 0x7f0800e5;

        public static int chatrounded_bg = 0x7f0800e6;

        public static int chatrounded_bg_normal = 0x7f0800e7;

        public static int chatshare = 0x7f0800e8;

        public static int chattxt = 0x7f0800e9;

        public static int check_lang = 0x7f0800ea;

        public static int checkboxlaungageunselect = 0x7f0800eb;

        public static int chinese = 0x7f0800ec;

        public static int chip_selected_bg = 0x7f0800ed;

        public static int chip_unselected_bg = 0x7f0800ee;

        public static int cinematic = 0x7f0800ef;

        public static int cinematic_new_ic = 0x7f0800f0;

        public static int circle_background = 0x7f0800f1;

        public static int circle_background_report = 0x7f0800f2;

        public static int circle_close_bg = 0x7f0800f3;

        public static int circle_white_bg = 0x7f0800f4;

        public static int classic = 0x7f0800f5;

        public static int classic_new_ic = 0x7f0800f6;

        public static int code_writter_ne = 0x7f0800f7;

        public static int coding = 0x7f0800f8;

        public static int coding_icc = 0x7f0800f9;

        public static int comment_responder_new = 0x7f0800fa;

        public static int contactus = 0x7f08010e;

        public static int content = 0x7f08010f;

        public static int content_icc = 0x7f080110;

        public static int coprate = 0x7f080111;

        public static int copyimg = 0x7f080112;

        public static int corporate_new = 0x7f080113;

        public static int corprate_updated = 0x7f080114;

        public static int cover_letter_new = 0x7f080115;

        public static int create_images = 0x7f080116;

        public static int cross = 0x7f080117;

        public static int cross_export = 0x7f080118;

        public static int crossglobal = 0x7f080119;

        public static int crossvoice = 0x7f08011a;

        public static int crown_prem = 0x7f08011b;

        public static int darkmode = 0x7f08011c;

        public static int dialog_rounded_bg = 0x7f080122;

        public static int doc_icon = 0x7f080123;

        public static int docs = 0x7f080124;

        public static int download = 0x7f080126;

        public static int drag_handle = 0x7f080127;

        public static int educ_ic = 0x7f080128;

        public static int education_home = 0x7f080129;

        public static int elegant = 0x7f08012a;

        public static int elegant_new = 0x7f08012b;

        public static int email_comp_new = 0x7f08012c;

        public static int error_explainer_new = 0x7f08012d;

        public static int essay_writter = 0x7f08012e;

        public static int export = 0x7f08012f;

        public static int exportchat = 0x7f080130;

        public static int exportimg = 0x7f080131;

        public static int fade_bottom_lavender = 0x7f080132;

        public static int fantasy_art_new = 0x7f080133;

        public static int fantasyart = 0x7f080134;

        public static int feeaturesprems = 0x7f080135;

        public static int feedbackimages = 0x7f080136;

        public static int france = 0x7f080137;

        public static int fun = 0x7f080138;

        public static int fun_acts_new = 0x7f080139;

        public static int fun_tool_ic = 0x7f08013a;

        public static int funny_new = 0x7f08013b;

        public static int futuristic = 0x7f08013c;

        public static int futuristic_new = 0x7f08013d;

        public static int gallery_attachment = 0x7f08013e;

        public static int germen = 0x7f08013f;

        public static int good = 0x7f080140;

        public static int graffite_new = 0x7f080143;

        public static int grammer_fix_new = 0x7f080144;

        public static int grunge = 0x7f080145;

        public static int gurange_new_ic = 0x7f080146;

        public static int help = 0x7f080147;

        public static int history = 0x7f080148;

        public static int history_filled = 0x7f080149;

        public static int home = 0x7f08014a;

        public static int home_filled = 0x7f08014b;

        public static int html_new = 0x7f08014c;

        public static int ic_arrow_down = 0x7f08014e;

        public static int ic_attach = 0x7f08014f;

        public static int ic_check_selected = 0x7f080156;

        public static int ic_check_unselected = 0x7f080157;

        public static int ic_close = 0x7f08015a;

        public static int ic_close_ad = 0x7f08015b;

        public static int ic_close_new = 0x7f08015c;

        public static int ic_fifty_percent_off = 0x7f08015f;

        public static int ic_image_placeholder = 0x7f080160;

        public static int ic_launcher_background = 0x7f080162;

        public static int ic_launcher_foreground = 0x7f080163;

        public static int ic_pause = 0x7f08016c;

        public static int ic_ratio = 0x7f08016d;

        public static int ic_stop = 0x7f08016f;

        public static int ic_tick = 0x7f080170;

        public static int ic_upload_screenshot = 0x7f080171;

        public static int imagebg = 0x7f080172;

        public static int imagechat = 0x7f080173;

        public static int imagehistory = 0x7f080174;

        public static int italy = 0x7f080175;

        public static int japan = 0x7f080176;

        public static int korea = 0x7f080177;

        public static int lang = 0x7f080178;

        public static int lang_detector_new = 0x7f080179;

        public static int letter_gen = 0x7f08017a;

        public static int line_art_new = 0x7f08017d;

        public static int link = 0x7f08017e;

        public static int listen = 0x7f08017f;

        public static int logo_gen_new = 0x7f080180;

        public static int m_icon1 = 0x7f08018d;

        public static int manage_subs = 0x7f08018e;

        public static int markating_icc = 0x7f08018f;

        public static int marketing_home = 0x7f080190;

        public static int mascot_new_ic = 0x7f080191;

        public static int meme_maker_new = 0x7f08019c;

        public static int mic = 0x7f08019d;

        public static int micpdf = 0x7f08019e;

        public static int minimal_new_ic = 0x7f08019f;

        public static int model = 0x7f0801a0;

        public static int modren_new_ic = 0x7f0801a1;

        public static int monogram_new_ic = 0x7f0801a2;

        public static int more = 0x7f0801a3;

        public static int new_ic_close = 0x7f0801ca;

        public static int new_onb_4 = 0x7f0801cb;

        public static int newchat = 0x7f0801cc;

        public static int nohistory = 0x7f0801cd;

        public static int note_taker_new = 0x7f0801ce;

        public static int ob5_img1 = 0x7f0801dc;

        public static int ob5_img3 = 0x7f0801dd;

        public static int ob5_img4 = 0x7f0801de;

        public static int ob5_img5 = 0x7f0801df;

        public static int obimg2 = 0x7f0801e0;

        public static int onb3 = 0x7f0801e3;

        public static int onb5_new = 0x7f0801e4;

        public static int onboardimg2 = 0x7f0801e5;

        public static int onboarding1vector = 0x7f0801e6;

        public static int onboarding3 = 0x7f0801e7;

        public static int onboarding4_img1 = 0x7f0801e8;

        public static int onboardingbg = 0x7f0801e9;

        public static int onboardingimg4_2 = 0x7f0801ea;

        public static int onbor_2_new = 0x7f0801eb;

        public static int paste_error = 0x7f0801ec;

        public static int paste_text = 0x7f0801ed;

        public static int pdf_doc = 0x7f0801ee;

        public static int pdf_rewritter_new = 0x7f0801ef;

        public static int pdfchat = 0x7f0801f0;

        public static int pixel_art_new = 0x7f0801f1;

        public static int play = 0x7f0801f2;

        public static int poor = 0x7f0801f3;

        public static int popup_attach_bg = 0x7f0801f4;

        public static int popup_speed_bg = 0x7f0801f5;

        public static int portugal = 0x7f0801f6;

        public static int post_writter_new = 0x7f0801f7;

        public static int premicon1 = 0x7f0801f8;

        public static int premicon2 = 0x7f0801f9;

        public static int premicon3 = 0x7f0801fa;

        public static int premicon4 = 0x7f0801fb;

        public static int premicons = 0x7f0801fc;

        public static int privacypolicy = 0x7f0801fd;

        public static int pro = 0x7f0801fe;

        public static int prod_dec = 0x7f0801ff;

        public static int productiivty_icc = 0x7f080200;

        public static int productivity_home = 0x7f080201;

        public static int profile = 0x7f080202;

        public static int profile_filled = 0x7f080203;

        public static int profileimg = 0x7f080204;

        public static int prompt_gen_new = 0x7f080205;

        public static int purchase = 0x7f080206;

        public static int quiz_math = 0x7f080207;

        public static int rateus = 0x7f080208;

        public static int rating_iv_bg = 0x7f080209;

        public static int rating_iv_bg_unselected = 0x7f08020a;

        public static int ratio_circle_selector = 0x7f08020b;

        public static int ratio_rect_white = 0x7f08020c;

        public static int ratio_square_white = 0x7f08020d;

        public static int readaloud = 0x7f08020e;

        public static int real = 0x7f08020f;

        public static int realism_new = 0x7f080210;

        public static int regenrate = 0x7f080211;

        public static int reminder_new = 0x7f080212;

        public static int report_ic = 0x7f080213;

        public static int resource_super = 0x7f080214;

        public static int reviewstars = 0x7f080215;

        public static int revimg1 = 0x7f080216;

        public static int revimg2 = 0x7f080217;

        public static int revimg3 = 0x7f080218;

        public static int rewind15 = 0x7f080219;

        public static int round_corners = 0x7f08021a;

        public static int round_tab_indicator = 0x7f08021b;

        public static int rounded_button = 0x7f08021c;

        public static int rounded_edittext = 0x7f08021d;

        public static int russia = 0x7f08021e;

        public static int saudi_arab = 0x7f08021f;

        public static int scan_image = 0x7f080220;

        public static int seekbar_thumb = 0x7f080221;

        public static int send = 0x7f080222;

        public static int share = 0x7f080223;

        public static int simplimy_sen_new = 0x7f080224;

        public static int sketch = 0x7f080225;

        public static int sketch_new_ic = 0x7f080226;

        public static int slogan_new = 0x7f080227;

        public static int social_icc = 0x7f080228;

        public static int socialmedia = 0x7f080229;

        public static int spanish = 0x7f08022a;

        public static int sparkle = 0x7f08022b;

        public static int sparkle_button_background = 0x7f08022c;

        public static int sparkle_tries = 0x7f08022d;

        public static int sparkleonboardingbg1 = 0x7f08022e;

        public static int speach_new = 0x7f08022f;

        public static int splashicon = 0x7f080230;

        public static int starreview = 0x7f080233;

        public static int stars = 0x7f080234;

        public static int sticky_notes = 0x7f080235;

        public static int svgviewer_output__1_ = 0x7f080236;

        public static int tab_background_history = 0x7f080237;

        public static int tab_selector_history = 0x7f080238;

        public static int text_render_new = 0x7f08023a;

        public static int text_rewritter_new = 0x7f08023b;

        public static int text_translator_new = 0x7f08023c;

        public static int thailand = 0x7f08023d;

        public static int tickvoice = 0x7f08023e;

        public static int todo_new = 0x7f08023f;

        public static int topbarbg = 0x7f080242;

        public static int turkey = 0x7f080243;

        public static int txt_icon = 0x7f080244;

        public static int uk = 0x7f080245;

        public static int upload_doc = 0x7f080246;

        public static int usa = 0x7f080247;

        public static int vector_art = 0x7f080248;

        public static int vectorart_new = 0x7f080249;

        public static int vietnam = 0x7f08024a;

        public static int vintage_logo = 0x7f08024b;

        public static int vintage_new = 0x7f08024c;

        public static int vintage_neww_ic = 0x7f08024d;

        public static int vintagelogo = 0x7f08024e;

        public static int vintagelogo2 = 0x7f08024f;

        public static int voicefull = 0x7f080250;

        public static int voicemode = 0x7f080251;

        public static int watrer_color_new = 0x7f080252;

        public static int whitebackground = 0x7f080253;

        public static int word_count_pill = 0x7f080254;

        public static int worst = 0x7f080257;

        public static int writing = 0x7f080258;

        public static int writting_icc = 0x7f080259;
    }

    public static final class font {

        private font() {
        }

        public static int plus_jakarta_sans = 0x7f090000;

        public static int plus_jakarta_sans_bold = 0x7f090001;
    }

    public static final class id {

        private id() {
        }

        public static int actionButtonsRow = 0x7f0a0031;

        public static int activitiesTabLayout = 0x7f0a0047;

        public static int adSlot = 0x7f0a0049;

        public static int ad_app_icon = 0x7f0a004a;

        public static int ad_body = 0x7f0a004b;

        public static int ad_call_to_action = 0x7f0a004c;

        public static int ad_close = 0x7f0a004d;

        public static int ad_headline = 0x7f0a004e;

        public static int ad_media = 0x7f0a004f;

        public static int ad_notification_view = 0x7f0a0050;

        public static int addButton = 0x7f0a0052;

        public static int ageGrid = 0x7f0a0057;

        public static int agegroup = 0x7f0a0058;

        public static int applangbutton = 0x7f0a0066;

        public static int applaungageRecyclerView = 0x7f0a0067;

        public static int application_writer = 0x7f0a0068;

        public static int appversion = 0x7f0a0069;

        public static int arrowArtGen = 0x7f0a006b;

        public static int arrowChatPdf = 0x7f0a006c;

        public static int arrowCoding = 0x7f0a006d;

        public static int arrowContent = 0x7f0a006e;

        public static int arrowEdu = 0x7f0a006f;

        public static int arrowEssay = 0x7f0a0070;

        public static int arrowFun = 0x7f0a0071;

        public static int arrowLogoGen = 0x7f0a0072;

        public static int arrowMarketing = 0x7f0a0073;

        public static int arrowPdfRw = 0x7f0a0074;

        public static int arrowProd = 0x7f0a0075;

        public static int arrowSocial = 0x7f0a0076;

        public static int arrowTxtRead = 0x7f0a0077;

        public static int arrowWrite = 0x7f0a0078;

        public static int artContainer = 0x7f0a0079;

        public static int attachmentPreview = 0x7f0a007c;

        public static int attachmentPreviewContainer = 0x7f0a007d;

        public static int attemptsContainer = 0x7f0a007e;

        public static int attemptsText = 0x7f0a007f;

        public static int audioRecordView = 0x7f0a0080;

        public static int avatar1 = 0x7f0a0089;

        public static int avatar10 = 0x7f0a008a;

        public static int avatar11 = 0x7f0a008b;

        public static int avatar2 = 0x7f0a008c;

        public static int avatar3 = 0x7f0a008d;

        public static int avatar4 = 0x7f0a008e;

        public static int avatar5 = 0x7f0a008f;

        public static int avatar6 = 0x7f0a0090;

        public static int avatar7 = 0x7f0a0091;

        public static int avatar8 = 0x7f0a0092;

        public static int avatar9 = 0x7f0a0093;

        public static int avatarImage = 0x7f0a0094;

        public static int backArrow = 0x7f0a0096;

        public static int backBtn = 0x7f0a0097;

        public static int badgeWeekly = 0x7f0a0098;

        public static int badgeYearly = 0x7f0a0099;

        public static int bannerContainer = 0x7f0a009a;

        public static int bannerShimmer = 0x7f0a009b;

        public static int bottomActions = 0x7f0a00a4;

        public static int bottomContainer = 0x7f0a00a5;

        public static int bottomLayout = 0x7f0a00a6;

        public static int bottomSheetLayout = 0x7f0a00a7;

        public static int bottomTabLayout = 0x7f0a00a8;

        public static int btn18to26 = 0x7f0a00b4;

        public static int btn27to35 = 0x7f0a00b5;

        public static int btn36to45 = 0x7f0a00b6;

        public static int btn46to55 = 0x7f0a00b7;

        public static int btnAbove = 0x7f0a00b8;

        public static int btnAddDocument = 0x7f0a00b9;

        public static int btnCancel = 0x7f0a00ba;

        public static int btnCancelPdfPassword = 0x7f0a00bb;

        public static int btnCancelRecording = 0x7f0a00bc;

        public static int btnChangePdf = 0x7f0a00bd;

        public static int btnChatPdfChange = 0x7f0a00be;

        public static int btnChatPdfRewrite = 0x7f0a00bf;

        public static int btnChatPdfSpeak = 0x7f0a00c0;

        public static int btnChatPdfUpload = 0x7f0a00c1;

        public static int btnChatPdfView = 0x7f0a00c2;

        public static int btnClose = 0x7f0a00c3;

        public static int btnCloseChatPdf = 0x7f0a00c4;

        public static int btnCloseDialog = 0x7f0a00c5;

        public static int btnContinue = 0x7f0a00c6;

        public static int btnCopy = 0x7f0a00c7;

        public static int btnDelete = 0x7f0a00c8;

        public static int btnDownload = 0x7f0a00c9;

        public static int btnExport = 0x7f0a00ca;

        public static int btnForward = 0x7f0a00cb;

        public static int btnGenerate = 0x7f0a00cc;

        public static int btnGetPremium = 0x7f0a00cd;

        public static int btnMic = 0x7f0a00ce;

        public static int btnNewProblem = 0x7f0a00cf;

        public static int btnNext = 0x7f0a00d0;

        public static int btnPdfErrorOk = 0x7f0a00d1;

        public static int btnPlayPause = 0x7f0a00d2;

        public static int btnRatio = 0x7f0a00d3;

        public static int btnRegenerate = 0x7f0a00d4;

        public static int btnReport = 0x7f0a00d5;

        public static int btnRewind = 0x7f0a00d6;

        public static int btnSave = 0x7f0a00d7;

        public static int btnSend = 0x7f0a00d8;

        public static int btnShare = 0x7f0a00d9;

        public static int btnSpeed = 0x7f0a00da;

        public static int btnStopRecording = 0x7f0a00db;

        public static int btnTryNow1 = 0x7f0a00dc;

        public static int btnTryNow10 = 0x7f0a00dd;

        public static int btnTryNow11 = 0x7f0a00de;

        public static int btnTryNow12 = 0x7f0a00df;

        public static int btnTryNow2 = 0x7f0a00e0;

        public static int btnTryNow3 = 0x7f0a00e1;

        public static int btnTryNow4 = 0x7f0a00e2;

        public static int btnTryNow5 = 0x7f0a00e3;

        public static int btnTryNow6 = 0x7f0a00e4;

        public static int btnTryNow7 = 0x7f0a00e5;

        public static int btnTryNow8 = 0x7f0a00e6;

        public static int btnTryNow9 = 0x7f0a00e7;

        public static int btnUnder18 = 0x7f0a00e8;

        public static int btnUnlockPdf = 0x7f0a00e9;

        public static int btnUploadPdf = 0x7f0a00ea;

        public static int btnViewPdf = 0x7f0a00eb;

        public static int btn_back = 0x7f0a00ec;

        public static int btn_cancel = 0x7f0a00ed;

        public static int btn_close = 0x7f0a00ee;

        public static int btn_college = 0x7f0a00ef;

        public static int btn_delete_text = 0x7f0a00f0;

        public static int btn_higher_edu = 0x7f0a00f1;

        public static int btn_login = 0x7f0a00f2;

        public static int btn_rate_us = 0x7f0a00f3;

        public static int btn_scholarly_essays = 0x7f0a00f4;

        public static int btn_school_level = 0x7f0a00f5;

        public static int btn_support_login = 0x7f0a00f6;

        public static int btndownload = 0x7f0a00f7;

        public static int btnletsgo = 0x7f0a00f8;

        public static int btnreport = 0x7f0a00f9;

        public static int cancelButton = 0x7f0a00fd;

        public static int cancelbtn = 0x7f0a00ff;

        public static int card05x = 0x7f0a0100;

        public static int card075x = 0x7f0a0101;

        public static int card10x = 0x7f0a0102;

        public static int card125x = 0x7f0a0103;

        public static int card15x = 0x7f0a0104;

        public static int card20x = 0x7f0a0105;

        public static int cardArtGenerator = 0x7f0a0106;

        public static int cardCaption = 0x7f0a0107;

        public static int cardCatCoding = 0x7f0a0108;

        public static int cardCatContent = 0x7f0a0109;

        public static int cardCatEducation = 0x7f0a010a;

        public static int cardCatFun = 0x7f0a010b;

        public static int cardCatMarketing = 0x7f0a010c;

        public static int cardCatProductivity = 0x7f0a010d;

        public static int cardCatSocial = 0x7f0a010e;

        public static int cardCatWriting = 0x7f0a010f;

        public static int cardChatPdf = 0x7f0a0110;

        public static int cardContent = 0x7f0a0111;

        public static int cardEssayWriter = 0x7f0a0112;

        public static int cardImage = 0x7f0a0113;

        public static int cardLogoGenerator = 0x7f0a0114;

        public static int cardMathSolver = 0x7f0a0115;

        public static int cardPdfRewriter = 0x7f0a0116;

        public static int cardPrompt = 0x7f0a0117;

        public static int cardQuizGenerator = 0x7f0a0118;

        public static int cardTextReader = 0x7f0a0119;

        public static int cardView = 0x7f0a011a;

        public static int cardView2 = 0x7f0a011b;

        public static int cardView3 = 0x7f0a011c;

        public static int cardWeekly = 0x7f0a011d;

        public static int cardYearly = 0x7f0a011e;

        public static int card_1 = 0x7f0a011f;

        public static int card_2 = 0x7f0a0120;

        public static int card_3 = 0x7f0a0121;

        public static int cardletter = 0x7f0a0122;

        public static int cardnotesummizer = 0x7f0a0123;

        public static int cards_container_1 = 0x7f0a0124;

        public static int categoryLabel = 0x7f0a0126;

        public static int categoryRadioGroup = 0x7f0a0127;

        public static int chatRecyclerView = 0x7f0a0130;

        public static int chatcard = 0x7f0a0131;

        public static int checkMark = 0x7f0a0132;

        public static int checkWeekly = 0x7f0a0133;

        public static int checkYearly = 0x7f0a0134;

        public static int chip16x9 = 0x7f0a0137;

        public static int chip4x3 = 0x7f0a0138;

        public static int chipScrollView = 0x7f0a0139;

        public static int chip_coding = 0x7f0a013a;

        public static int chip_content = 0x7f0a013b;

        public static int chip_education = 0x7f0a013c;

        public static int chip_fun = 0x7f0a013d;

        public static int chip_marketing = 0x7f0a013e;

        public static int chip_productive = 0x7f0a013f;

        public static int chip_social = 0x7f0a0140;

        public static int chip_writing = 0x7f0a0141;

        public static int closeBtn = 0x7f0a0148;

        public static int close_btns = 0x7f0a0149;

        public static int confirmCheck = 0x7f0a014e;

        public static int contactuse = 0x7f0a0152;

        public static int contentScroll = 0x7f0a0156;

        public static int copyIcon = 0x7f0a015a;

        public static int coverletter = 0x7f0a015d;

        public static int createLogoMore = 0x7f0a015f;

        public static int crossbottomsheet = 0x7f0a0160;

        public static int cvFrontImage = 0x7f0a0165;

        public static int darkModeSwitch = 0x7f0a0167;

        public static int delete_chat = 0x7f0a016d;

        public static int desc = 0x7f0a0170;

        public static int descCoding = 0x7f0a0171;

        public static int descContent = 0x7f0a0172;

        public static int descEdu = 0x7f0a0173;

        public static int descFun = 0x7f0a0174;

        public static int descMarketing = 0x7f0a0175;

        public static int descProd = 0x7f0a0176;

        public static int descSocial = 0x7f0a0177;

        public static int descWrite = 0x7f0a0178;

        public static int descriptive = 0x7f0a0179;

        public static int dialogTitle = 0x7f0a017f;

        public static int discountBanner = 0x7f0a0187;

        public static int divider = 0x7f0a0189;

        public static int docsname = 0x7f0a018a;

        public static int dotsIndicator = 0x7f0a018c;

        public static int downloadContainer = 0x7f0a018d;

        public static int emptyStateLayout = 0x7f0a01a1;

        public static int emptyText = 0x7f0a01a2;

        public static int essayResultText = 0x7f0a01a9;

        public static int essaytext = 0x7f0a01aa;

        public static int etAddEmojis = 0x7f0a01ab;

        public static int etAddHashtags = 0x7f0a01ac;

        public static int etApplicantName = 0x7f0a01ad;

        public static int etAudience = 0x7f0a01ae;

        public static int etBrandDo = 0x7f0a01af;

        public static int etBrandName = 0x7f0a01b0;

        public static int etCaptionLength = 0x7f0a01b1;

        public static int etChatPdfPrompt = 0x7f0a01b2;

        public static int etCodeDesc = 0x7f0a01b3;

        public static int etCodeQuality = 0x7f0a01b4;

        public static int etCssFramework = 0x7f0a01b5;

        public static int etEmailLength = 0x7f0a01b6;

        public static int etGoal = 0x7f0a01b7;

        public static int etHashtagCount = 0x7f0a01b8;

        public static int etIncludeHashtags = 0x7f0a01b9;

        public static int etKeyFeatures = 0x7f0a01ba;

        public static int etKeywords = 0x7f0a01bb;

        public static int etLayoutStyle = 0x7f0a01bc;

        public static int etLength = 0x7f0a01bd;

        public static int etLibraries = 0x7f0a01be;

        public static int etMainOffer = 0x7f0a01bf;

        public static int etMood = 0x7f0a01c0;

        public static int etNiche = 0x7f0a01c1;

        public static int etPasteText = 0x7f0a01c2;

        public static int etPdfPassword = 0x7f0a01c3;

        public static int etPlatform = 0x7f0a01c4;

        public static int etPostLength = 0x7f0a01c5;

        public static int etPriceRange = 0x7f0a01c6;

        public static int etPrimaryColor = 0x7f0a01c7;

        public static int etProductName = 0x7f0a01c8;

        public static int etPrompt = 0x7f0a01c9;

        public static int etReach = 0x7f0a01ca;

        public static int etReason = 0x7f0a01cb;

        public static int etRecipientName = 0x7f0a01cc;

        public static int etReplyLength = 0x7f0a01cd;

        public static int etResponsive = 0x7f0a01ce;

        public static int etSenderName = 0x7f0a01cf;

        public static int etStyle = 0x7f0a01d0;

        public static int etSubject = 0x7f0a01d1;

        public static int etSubjectPosition = 0x7f0a01d2;

        public static int etTargetAudience = 0x7f0a01d3;

        public static int etTone = 0x7f0a01d4;

        public static int etTopic = 0x7f0a01d5;

        public static int etVibe = 0x7f0a01d6;

        public static int et_account_name = 0x7f0a01d7;

        public static int et_issue = 0x7f0a01d8;

        public static int et_password = 0x7f0a01d9;

        public static int export_chat = 0x7f0a01dd;

        public static int expository = 0x7f0a01de;

        public static int fadeOverlay = 0x7f0a01e0;

        public static int featuresprem = 0x7f0a01e1;

        public static int file = 0x7f0a01e2;

        public static int filenametxt = 0x7f0a01e3;

        public static int flagIcon = 0x7f0a01ee;

        public static int fullScreenLoading = 0x7f0a01f4;

        public static int generateanother = 0x7f0a01f6;

        public static int generatedImage = 0x7f0a01f7;

        public static int getPremiumBtn = 0x7f0a01f8;

        public static int getPremiumText = 0x7f0a01f9;

        public static int goGalleryBtn = 0x7f0a0201;

        public static int groupChatPdfUploaded = 0x7f0a0205;

        public static int groupUploaded = 0x7f0a0206;

        public static int help = 0x7f0a020b;

        public static int historyviewpager = 0x7f0a0211;

        public static int horizontal_scroll = 0x7f0a0217;

        public static int icPlayPause = 0x7f0a0218;

        public static int ic_more_vert = 0x7f0a0219;

        public static int iconArtGen = 0x7f0a021b;

        public static int iconChatPdf = 0x7f0a021c;

        public static int iconCoding = 0x7f0a021d;

        public static int iconContainer = 0x7f0a021e;

        public static int iconContent = 0x7f0a021f;

        public static int iconEdu = 0x7f0a0220;

        public static int iconEssay = 0x7f0a0221;

        public static int iconFun = 0x7f0a0222;

        public static int iconLogoGen = 0x7f0a0223;

        public static int iconMarketing = 0x7f0a0224;

        public static int iconMath = 0x7f0a0225;

        public static int iconNote = 0x7f0a0226;

        public static int iconPaste = 0x7f0a0227;

        public static int iconPdfRw = 0x7f0a0228;

        public static int iconProd = 0x7f0a0229;

        public static int iconQuiz = 0x7f0a022a;

        public static int iconScan = 0x7f0a022b;

        public static int iconSocial = 0x7f0a022c;

        public static int iconTopic = 0x7f0a022d;

        public static int iconTxtRead = 0x7f0a022e;

        public static int iconUpload = 0x7f0a022f;

        public static int iconWrite = 0x7f0a0230;

        public static int iconapplication = 0x7f0a0233;

        public static int iconprompt = 0x7f0a0234;

        public static int imageCard = 0x7f0a0239;

        public static int imageContainer = 0x7f0a023a;

        public static int imagePreview = 0x7f0a023b;

        public static int imageThumbnail = 0x7f0a023c;

        public static int imageView = 0x7f0a023d;

        public static int imageView2 = 0x7f0a023e;

        public static int imageView3 = 0x7f0a023f;

        public static int imageView4 = 0x7f0a0240;

        public static int imageView5 = 0x7f0a0241;

        public static int imageView6 = 0x7f0a0242;

        public static int imageView7 = 0x7f0a0243;

        public static int imageView8 = 0x7f0a0244;

        public static int img = 0x7f0a0245;

        public static int imgContainer = 0x7f0a0246;

        public static int indicatorRow = 0x7f0a024a;

        public static int ivAttach = 0x7f0a0252;

        public static int ivCameraIcon = 0x7f0a0253;

        public static int ivCard1 = 0x7f0a0254;

        public static int ivCard10 = 0x7f0a0255;

        public static int ivCard11 = 0x7f0a0256;

        public static int ivCard12 = 0x7f0a0257;

        public static int ivCard2 = 0x7f0a0258;

        public static int ivCard3 = 0x7f0a0259;

        public static int ivCard4 = 0x7f0a025a;

        public static int ivCard5 = 0x7f0a025b;

        public static int ivCard6 = 0x7f0a025c;

        public static int ivCard7 = 0x7f0a025d;

        public static int ivCard8 = 0x7f0a025e;

        public static int ivCard9 = 0x7f0a025f;

        public static int ivClose = 0x7f0a0260;

        public static int ivDeleteImage = 0x7f0a0261;

        public static int ivDiscountBadge = 0x7f0a0262;

        public static int ivImagePreview = 0x7f0a0263;

        public static int ivNoteCopy = 0x7f0a0264;

        public static int ivPasteErrorArrow = 0x7f0a0265;

        public static int ivPasteErrorIcon = 0x7f0a0266;

        public static int ivPdfIcon = 0x7f0a0267;

        public static int ivSelectedStyle = 0x7f0a0268;

        public static int ivUploadScreenshotArrow = 0x7f0a0269;

        public static int ivUploadScreenshotIcon = 0x7f0a026a;

        public static int languageCard = 0x7f0a026f;

        public static int languageName = 0x7f0a0270;

        public static int layoutInputRow = 0x7f0a0272;

        public static int layoutPlaceholder = 0x7f0a0273;

        public static int lbl_account_name = 0x7f0a0274;

        public static int lbl_password = 0x7f0a0275;

        public static int linearLayout = 0x7f0a027e;

        public static int linearLayout2 = 0x7f0a027f;

        public static int linearLayout3 = 0x7f0a0280;

        public static int linearLayout4 = 0x7f0a0281;

        public static int llWeeklyText = 0x7f0a0284;

        public static int llYearlyText = 0x7f0a0285;

        public static int loadingIndicator = 0x7f0a0286;

        public static int loadingOverlay = 0x7f0a0287;

        public static int loadingText = 0x7f0a0288;

        public static int lt_et = 0x7f0a028a;

        public static int lt_title = 0x7f0a028b;

        public static int main = 0x7f0a028e;

        public static int mathInputEdit = 0x7f0a02a7;

        public static int menuAddFile = 0x7f0a02a9;

        public static int menuAddPhoto = 0x7f0a02aa;

        public static int menuCamera = 0x7f0a02ab;

        public static int messageInput = 0x7f0a02ad;

        public static int messageText = 0x7f0a02ae;

        public static int micButton = 0x7f0a02af;

        public static int modelTitle = 0x7f0a02b2;

        public static int modelcard = 0x7f0a02b3;

        public static int modelname = 0x7f0a02b4;

        public static int moreOptions = 0x7f0a02bb;

        public static int morebtn = 0x7f0a02bc;

        public static int narrativetone = 0x7f0a02d5;

        public static int nativeContainer = 0x7f0a02d6;

        public static int nativeShimmer = 0x7f0a02d7;

        public static int native_ad_view = 0x7f0a02d8;

        public static int nested_scrollview = 0x7f0a02e3;

        public static int newchatBtn = 0x7f0a02e7;

        public static int newchatbtn = 0x7f0a02e8;

        public static int numberText = 0x7f0a02f1;

        public static int ocrLoadingLayout = 0x7f0a02f2;

        public static int okButton = 0x7f0a02f7;

        public static int openCameraBtn = 0x7f0a02fa;

        public static int optionBusinessLetter = 0x7f0a030c;

        public static int optionCamera = 0x7f0a030d;

        public static int optionDataAnalyst = 0x7f0a030e;

        public static int optionDesigner = 0x7f0a030f;

        public static int optionEducationalSpeech = 0x7f0a0310;

        public static int optionFormalLetter = 0x7f0a0311;

        public static int optionFormalPresentation = 0x7f0a0312;

        public static int optionGallery = 0x7f0a0313;

        public static int optionInformalLetter = 0x7f0a0314;

        public static int optionKeynoteSpeech = 0x7f0a0315;

        public static int optionMarketingSpecialist = 0x7f0a0316;

        public static int optionMotivationalSpeech = 0x7f0a0317;

        public static int optionProductManager = 0x7f0a0318;

        public static int optionResignationLetter = 0x7f0a0319;

        public static int optionSoftwareEngineer = 0x7f0a031a;

        public static int optionThankYouLetter = 0x7f0a031b;

        public static int optionWeddingSpeech = 0x7f0a031c;

        public static int option_docs = 0x7f0a031d;

        public static int option_pdfs = 0x7f0a031e;

        public static int option_txt = 0x7f0a031f;

        public static int options_container = 0x7f0a0320;

        public static int passwordInput = 0x7f0a032a;

        public static int pauseIcon = 0x7f0a032e;

        public static int pdfCard = 0x7f0a032f;

        public static int persuasive = 0x7f0a0332;

        public static int photoShootMore = 0x7f0a0333;

        public static int premhome = 0x7f0a0338;

        public static int privacypolicy = 0x7f0a033a;

        public static int progressBar = 0x7f0a033b;

        public static int progressUnlock = 0x7f0a033c;

        public static int radioBug = 0x7f0a0341;

        public static int radioFeature = 0x7f0a0342;

        public static int radioOther = 0x7f0a0343;

        public static int radioPerformance = 0x7f0a0344;

        public static int radioUI = 0x7f0a0345;

        public static int rateus = 0x7f0a0346;

        public static int rateusLayout = 0x7f0a0347;

        public static int rating = 0x7f0a0348;

        public static int ratingRow = 0x7f0a0349;

        public static int ratioRow = 0x7f0a034b;

        public static int recyclerViewChats = 0x7f0a034d;

        public static int recyclerViewGeneration = 0x7f0a034e;

        public static int regenerate = 0x7f0a034f;

        public static int removeAttachmentBtn = 0x7f0a0350;

        public static int report = 0x7f0a0351;

        public static int rootLayout = 0x7f0a035c;

        public static int rowEnterTopic = 0x7f0a035e;

        public static int rowPasteError = 0x7f0a035f;

        public static int rowPasteText = 0x7f0a0360;

        public static int rowScanImage = 0x7f0a0361;

        public static int rowUploadDocument = 0x7f0a0362;

        public static int rowUploadScreenshot = 0x7f0a0363;

        public static int row_action = 0x7f0a0364;

        public static int rvessay = 0x7f0a0367;

        public static int scrollView = 0x7f0a0370;

        public static int searchbgs = 0x7f0a037c;

        public static int searchbuttonchat = 0x7f0a037d;

        public static int seekBar = 0x7f0a037e;

        public static int sendButton = 0x7f0a0382;

        public static int sendButtonCard = 0x7f0a0383;

        public static int share = 0x7f0a0384;

        public static int shareIcon = 0x7f0a0385;

        public static int share_btns = 0x7f0a0386;

        public static int sharetn = 0x7f0a0389;

        public static int sparkleButtonLayout = 0x7f0a0398;

        public static int sparkleIcon = 0x7f0a0399;

        public static int speechwriter = 0x7f0a039b;

        public static int spinnerType = 0x7f0a039c;

        public static int startNewChatButton = 0x7f0a03aa;

        public static int submitButton = 0x7f0a03b3;

        public static int subtitleText = 0x7f0a03b5;

        public static int summary = 0x7f0a03b6;

        public static int tabIcon = 0x7f0a03b9;

        public static int tabText = 0x7f0a03bb;

        public static int textView = 0x7f0a03d2;

        public static int textView2 = 0x7f0a03d3;

        public static int textView3 = 0x7f0a03d4;

        public static int textView4 = 0x7f0a03d5;

        public static int textView5 = 0x7f0a03d6;

        public static int textView6 = 0x7f0a03d7;

        public static int title = 0x7f0a03e2;

        public static int titleArtGen = 0x7f0a03e3;

        public static int titleChatPdf = 0x7f0a03e4;

        public static int titleCoding = 0x7f0a03e5;

        public static int titleContent = 0x7f0a03e6;

        public static int titleEdu = 0x7f0a03e8;

        public static int titleEssay = 0x7f0a03e9;

        public static int titleFun = 0x7f0a03ea;

        public static int titleLogoGen = 0x7f0a03eb;

        public static int titleMarketing = 0x7f0a03ec;

        public static int titlePdfRw = 0x7f0a03ed;

        public static int titleProd = 0x7f0a03ee;

        public static int titleSocial = 0x7f0a03ef;

        public static int titleText = 0x7f0a03f0;

        public static int titleTxtRead = 0x7f0a03f1;

        public static int titleWrite = 0x7f0a03f2;

        public static int titletext = 0x7f0a03f4;

        public static int toggle_references_urls = 0x7f0a03f6;

        public static int toolbar = 0x7f0a03f7;

        public static int tv05x = 0x7f0a0409;

        public static int tv075x = 0x7f0a040a;

        public static int tv10x = 0x7f0a040b;

        public static int tv125x = 0x7f0a040c;

        public static int tv15x = 0x7f0a040d;

        public static int tv20x = 0x7f0a040e;

        public static int tvAppTitle = 0x7f0a040f;

        public static int tvAttemptsInfo = 0x7f0a0410;

        public static int tvAudienceLabel = 0x7f0a0411;

        public static int tvBrandLabel = 0x7f0a0412;

        public static int tvCaptionLengthLabel = 0x7f0a0413;

        public static int tvCategoriesTitle = 0x7f0a0414;

        public static int tvChangeImage = 0x7f0a0415;

        public static int tvChatPdfFileName = 0x7f0a0416;

        public static int tvChatPdfGetPremium = 0x7f0a0417;

        public static int tvChatPdfSubtitle = 0x7f0a0418;

        public static int tvChatPdfTitle = 0x7f0a0419;

        public static int tvChatbotDecor = 0x7f0a041a;

        public static int tvCodeDescLabel = 0x7f0a041b;

        public static int tvCodeQualityLabel = 0x7f0a041c;

        public static int tvCssFrameworkLabel = 0x7f0a041d;

        public static int tvCurrentTime = 0x7f0a041e;

        public static int tvDate = 0x7f0a041f;

        public static int tvDays = 0x7f0a0420;

        public static int tvEliteTitle = 0x7f0a0421;

        public static int tvEmailLengthLabel = 0x7f0a0422;

        public static int tvEmojisLabel = 0x7f0a0423;

        public static int tvGetPremium = 0x7f0a0424;

        public static int tvHashtagCountLabel = 0x7f0a0425;

        public static int tvHashtagsLabel = 0x7f0a0426;

        public static int tvHours = 0x7f0a0427;

        public static int tvHrs = 0x7f0a0428;

        public static int tvJoinedPro = 0x7f0a0429;

        public static int tvKeyFeaturesLabel = 0x7f0a042a;

        public static int tvKeywordsLabel = 0x7f0a042b;

        public static int tvLabel = 0x7f0a042c;

        public static int tvLayoutStyleLabel = 0x7f0a042d;

        public static int tvLengthLabel = 0x7f0a042e;

        public static int tvLibrariesLabel = 0x7f0a042f;

        public static int tvMin = 0x7f0a0430;

        public static int tvMinutes = 0x7f0a0431;

        public static int tvMoodLabel = 0x7f0a0432;

        public static int tvNicheLabel = 0x7f0a0433;

        public static int tvNoteInputChars = 0x7f0a0434;

        public static int tvNoteInputText = 0x7f0a0435;

        public static int tvNoteInputWords = 0x7f0a0436;

        public static int tvNoteSummaryChars = 0x7f0a0437;

        public static int tvNoteSummaryText = 0x7f0a0438;

        public static int tvNoteSummaryWords = 0x7f0a0439;

        public static int tvOfferLabel = 0x7f0a043a;

        public static int tvPasteError = 0x7f0a043b;

        public static int tvPdfCaption = 0x7f0a043c;

        public static int tvPdfDialogTitle = 0x7f0a043d;

        public static int tvPdfErrorEmoji = 0x7f0a043e;

        public static int tvPdfErrorMessage = 0x7f0a043f;

        public static int tvPdfErrorTitle = 0x7f0a0440;

        public static int tvPdfFileName = 0x7f0a0441;

        public static int tvPdfSubtitle = 0x7f0a0442;

        public static int tvPlatformLabel = 0x7f0a0443;

        public static int tvPostLengthLabel = 0x7f0a0444;

        public static int tvPrice = 0x7f0a0445;

        public static int tvPriceRangeLabel = 0x7f0a0446;

        public static int tvPrimaryColorLabel = 0x7f0a0447;

        public static int tvPrivacyPolicy = 0x7f0a0448;

        public static int tvProductNameLabel = 0x7f0a0449;

        public static int tvReachLabel = 0x7f0a044a;

        public static int tvReadContent = 0x7f0a044b;

        public static int tvRecipientLabel = 0x7f0a044c;

        public static int tvRecordingTime = 0x7f0a044d;

        public static int tvReplyLengthLabel = 0x7f0a044e;

        public static int tvResponsiveLabel = 0x7f0a044f;

        public static int tvRestore = 0x7f0a0450;

        public static int tvSec = 0x7f0a0451;

        public static int tvSeconds = 0x7f0a0452;

        public static int tvSelectedStyleName = 0x7f0a0453;

        public static int tvSenderLabel = 0x7f0a0454;

        public static int tvShowMore = 0x7f0a0455;

        public static int tvSorryMessage = 0x7f0a0456;

        public static int tvSpeed = 0x7f0a0457;

        public static int tvStyleLabel = 0x7f0a0458;

        public static int tvSubjectLabel = 0x7f0a0459;

        public static int tvSubtitle = 0x7f0a045a;

        public static int tvTargetAudienceLabel = 0x7f0a045b;

        public static int tvTermsOfUse = 0x7f0a045c;

        public static int tvTime = 0x7f0a045d;

        public static int tvTitle = 0x7f0a045e;

        public static int tvToneLabel = 0x7f0a045f;

        public static int tvTopicLabel = 0x7f0a0460;

        public static int tvTotalTime = 0x7f0a0461;

        public static int tvTypeLabel = 0x7f0a0462;

        public static int tvUploadScreenshot = 0x7f0a0463;

        public static int tvVibeLabel = 0x7f0a0464;

        public static int tvVoiceModeHint = 0x7f0a0465;

        public static int tvWeeklyPerDay = 0x7f0a0466;

        public static int tvWeeklyPrice = 0x7f0a0467;

        public static int tvWordCount = 0x7f0a0468;

        public static int tvYearlyPerMonth = 0x7f0a0469;

        public static int tvYearlyPrice = 0x7f0a046a;

        public static int tv_hours = 0x7f0a046b;

        public static int tv_minutes = 0x7f0a046c;

        public static int txt = 0x7f0a046d;

        public static int txt_other_issue = 0x7f0a046e;

        public static int txt_title = 0x7f0a046f;

        public static int txtheading = 0x7f0a0470;

        public static int userAvatar = 0x7f0a0476;

        public static int userImage = 0x7f0a0477;

        public static int viewPager = 0x7f0a047a;

        public static int voiceIcon = 0x7f0a0485;

        public static int voiceModeMicIcon = 0x7f0a0486;

        public static int voiceModePanel = 0x7f0a0487;

        public static int voiceOverlay = 0x7f0a0488;

        public static int voiceText = 0x7f0a0489;

        public static int voicemode = 0x7f0a048a;

        public static int volumeIcon = 0x7f0a048b;

        public static int weeklytext = 0x7f0a048c;

        public static int words_1000 = 0x7f0a0492;

        public static int words_2000 = 0x7f0a0493;

        public static int words_250 = 0x7f0a0494;

        public static int words_500 = 0x7f0a0495;

        public static int yearlytext = 0x7f0a049d;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_age = 0x7f0d001c;

        public static int activity_aiimage_result = 0x7f0d001d;

        public static int activity_avatar_screen = 0x7f0d001e;

        public static int activity_chat = 0x7f0d001f;

        public static int activity_create_ai_logo = 0x7f0d0020;

        public static int activity_create_art_gen = 0x7f0d0021;

        public static int activity_create_essay = 0x7f0d0022;

        public static int activity_essay_result = 0x7f0d0023;

        public static int activity_language = 0x7f0d0024;

        public static int activity_logo_result = 0x7f0d0025;

        public static int activity_main = 0x7f0d0026;

        public static int activity_math_solver_screen = 0x7f0d0027;

        public static int activity_math_solver_sorry_screen = 0x7f0d0028;

        public static int activity_note_summarizer = 0x7f0d0029;

        public static int activity_on_boarding = 0x7f0d002a;

        public static int activity_onboarding_feedback = 0x7f0d002b;

        public static int activity_paste_text = 0x7f0d002c;

        public static int activity_premimum = 0x7f0d002d;

        public static int activity_read_allowed = 0x7f0d002e;

        public static int activity_report = 0x7f0d002f;

        public static int activity_splash = 0x7f0d0030;

        public static int ad_loading_dialog = 0x7f0d0031;

        public static int ad_native_media_full_layout = 0x7f0d0032;

        public static int ad_native_media_one_layout = 0x7f0d0033;

        public static int aigenerated_image = 0x7f0d0035;

        public static int attachmentbottomsheet = 0x7f0d0036;

        public static int bottom_sheet_pdf_chat = 0x7f0d0037;

        public static int bottom_sheet_quiz_generator = 0x7f0d0038;

        public static int bottom_sheet_read_aloud = 0x7f0d0039;

        public static int chatoptionsbottomsheet = 0x7f0d003c;

        public static int dialog_art_generate = 0x7f0d004d;

        public static int dialog_image_chooser = 0x7f0d004e;

        public static int dialog_image_preview = 0x7f0d004f;

        public static int dialog_password = 0x7f0d0050;

        public static int dialog_pdf_error = 0x7f0d0051;

        public static int dialog_pdf_password = 0x7f0d0052;

        public static int dialog_pdf_upload = 0x7f0d0053;

        public static int dialog_support_login = 0x7f0d0054;

        public static int essay_ai = 0x7f0d0057;

        public static int essay_user = 0x7f0d0058;

        public static int exportbottomsheet = 0x7f0d0059;

        public static int fragment__speech__genration = 0x7f0d005a;

        public static int fragment_adcopywriter = 0x7f0d005b;

        public static int fragment_all_chat = 0x7f0d005c;

        public static int fragment_all_library_history = 0x7f0d005d;

        public static int fragment_application_writer = 0x7f0d005e;

        public static int fragment_assistants = 0x7f0d005f;

        public static int fragment_caption_generator = 0x7f0d0060;

        public static int fragment_code_generator__bottom_sheet = 0x7f0d0061;

        public static int fragment_coding_assistant = 0x7f0d0062;

        public static int fragment_comment_responder_bottom_sheet = 0x7f0d0063;

        public static int fragment_confirm_dialog = 0x7f0d0064;

        public static int fragment_content_tools = 0x7f0d0065;

        public static int fragment_cover_letter__bottom_sheet = 0x7f0d0066;

        public static int fragment_discount_dialog = 0x7f0d0067;

        public static int fragment_education_assistants = 0x7f0d0068;

        public static int fragment_email_campaign__bottom_sheet = 0x7f0d0069;

        public static int fragment_error__explaining_ = 0x7f0d006a;

        public static int fragment_error_explainer__bottom_sheet = 0x7f0d006b;

        public static int fragment_fun_tools = 0x7f0d006c;

        public static int fragment_grammer__fixer__bottom_sheet = 0x7f0d006d;

        public static int fragment_hashtag__generator = 0x7f0d006e;

        public static int fragment_history_ = 0x7f0d006f;

        public static int fragment_home = 0x7f0d0070;

        public static int fragment_html__builder = 0x7f0d0071;

        public static int fragment_job_title_dropdown = 0x7f0d0072;

        public static int fragment_language_detector = 0x7f0d0073;

        public static int fragment_letter_generator_bottom_sheet = 0x7f0d0074;

        public static int fragment_letter_type_dropdown_sheet = 0x7f0d0075;

        public static int fragment_marketing = 0x7f0d0076;

        public static int fragment_on_boarding2 = 0x7f0d0077;

        public static int fragment_on_boarding4 = 0x7f0d0078;

        public static int fragment_on_boarding5 = 0x7f0d0079;

        public static int fragment_onboarding1 = 0x7f0d007a;

        public static int fragment_onboarding3 = 0x7f0d007b;

        public static int fragment_product_description__bottom_sheet = 0x7f0d007c;

        public static int fragment_productive = 0x7f0d007d;

        public static int fragment_profile_ = 0x7f0d007e;

        public static int fragment_prompt__bottom_sheet = 0x7f0d007f;

        public static int fragment_rate_us_dialog = 0x7f0d0080;

        public static int fragment_simply_sentence = 0x7f0d0081;

        public static int fragment_slogan_generator__bottom_sheet = 0x7f0d0082;

        public static int fragment_social_media_post__bottom_sheet = 0x7f0d0083;

        public static int fragment_social_tools = 0x7f0d0084;

        public static int fragment_speech_type_dropdown_sheet = 0x7f0d0085;

        public static int fragment_text__generator = 0x7f0d0086;

        public static int fragment_text_rewriter = 0x7f0d0087;

        public static int fragment_writing = 0x7f0d0088;

        public static int item_chat_ai_message = 0x7f0d008b;

        public static int item_chat_pdf_card = 0x7f0d008c;

        public static int item_chat_user_message = 0x7f0d008d;

        public static int item_chatrecentactivity = 0x7f0d008e;

        public static int item_generation_recent_activity = 0x7f0d008f;

        public static int item_note_summarizer_input = 0x7f0d0090;

        public static int item_note_summarizer_output = 0x7f0d0091;

        public static int lang_card = 0x7f0d0092;

        public static int layout_shimmer_banner = 0x7f0d0093;

        public static int layout_shimmer_native = 0x7f0d0094;

        public static int loading_text = 0x7f0d0095;

        public static int popup_attach_menu = 0x7f0d00d2;

        public static int popup_speed = 0x7f0d00d3;

        public static int rate_iv = 0x7f0d00d4;

        public static int tab_item = 0x7f0d00dd;

        public static int user_generatedimage = 0x7f0d00de;
    }

	public static final class mipmap {

		private mipmap() {
		}

		public static int ic_launcher = 0x7f0f0000;

		public static int ic_launcher_foreground = 0x7f0f0001;

		public static int ic_launcher_round = 0x7f0f0002;
	}

    public static final class string {

        private string() {
        }

        public static int _0_5_x = 0x7f120000;

        public static int _0_75_x = 0x7f120001;

        public static int _1000_words = 0x7f120002;

        public static int _10_20_30 = 0x7f120003;

        public static int _1_0_x = 0x7f120004;

        public static int _1_25_x = 0x7f120005;

        public static int _1_5_x = 0x7f120006;

        public static int _2000_words = 0x7f120007;

        public static int _250_words = 0x7f120008;

        public static int _2_0_x = 0x7f120009;

        public static int _3 = 0x7f12000a;

        public static int _30_off = 0x7f12000b;

        public static int _3_ = 0x7f12000c;

        public static int _4684_joined_pro_this_week = 0x7f12000d;

        public static int _500_words = 0x7f12000e;

        public static int _50_off = 0x7f12000f;

        public static int _____free_trial_remaining = 0x7f120010;

        public static int ___failed_to_start_speech_recognition = 0x7f120011;

        public static int ___free_trial_remaining = 0x7f120012;

        public static int ___this_was_your_last_free_trial = 0x7f120013;

        public static int __error = 0x7f120014;

        public static int __failed_to_start_speech_recognition = 0x7f120015;

        public static int __free_trial_remaining = 0x7f120016;

        public static int __this_was_your_last_free_trial = 0x7f120017;

        public static int _add_file = 0x7f120018;

        public static int _camera = 0x7f120019;

        public static int _downloading = 0x7f12001a;

        public static int _error = 0x7f12001b;

        public static int _essay_writer = 0x7f12001c;

        public static int _failed_to_open_camera = 0x7f12001d;

        public static int _failed_to_start_speech_recognition = 0x7f12001e;

        public static int _free_trial_remaining = 0x7f12001f;

        public static int _get_premium = 0x7f120020;

        public static int _microphone_permission_required_for_voice_input = 0x7f120021;

        public static int _new_image_generated = 0x7f120022;

        public static int _no_image_to_export = 0x7f120023;

        public static int _no_prompt_found = 0x7f120024;

        public static int _no_voice_input_available_on_this_device = 0x7f120025;

        public static int _please_enter_a_prompt_first = 0x7f120026;

        public static int _s = 0x7f120027;

        public static int _text_extracted_successfully = 0x7f120028;

        public static int _this_was_your_last_free_trial = 0x7f120029;

        public static int _upload = 0x7f12002a;

        public static int _upload_the_document = 0x7f12002b;

        public static int _vintage = 0x7f12002c;

        public static int abstractsss = 0x7f120048;

        public static int academic_level = 0x7f120049;

        public static int ad_10_copywriter = 0x7f12004a;

        public static int ad_badge_label = 0x7f12004b;

        public static int ad_loading_text = 0x7f12004c;

        public static int add = 0x7f12004d;

        public static int add_a_document_first = 0x7f12004e;

        public static int add_emojis = 0x7f12004f;

        public static int add_emojiss = 0x7f120050;

        public static int add_file = 0x7f120051;

        public static int add_hashtags_yes_no = 0x7f120052;

        public static int add_photo = 0x7f120053;

        public static int add_photo_ = 0x7f120054;

        public static int admob_app_id = 0x7f120055;

        public static int ai_art_generator = 0x7f120056;

        public static int ai_chat_ai_art_ai_logo_ai_language = 0x7f120057;

        public static int ai_chatbot = 0x7f120058;

        public static int ai_for_every_task = 0x7f120059;

        public static int ai_logo_generator = 0x7f12005a;

        public static int ai_logo_generator_ = 0x7f12005b;

        public static int all_ai_features_in_one_price = 0x7f12005c;

        public static int all_the_tools_you_ll_ever_need = 0x7f12005d;

        public static int already_subscribed = 0x7f12005e;

        public static int amazon_shopify_website_daraz_etc = 0x7f12005f;

        public static int an_error_occurred = 0x7f120060;

        public static int an_error_occurred_ = 0x7f120061;

        public static int anime = 0x7f120064;

        public static int any_keywords_to_include = 0x7f120065;

        public static int any_specific_libraries = 0x7f120066;

        public static int app_name = 0x7f120067;

        public static int app_settings = 0x7f120068;

        public static int app_version = 0x7f120069;

        public static int applicant_s_name = 0x7f12006b;

        public static int application_10_writer = 0x7f12006c;

        public static int application_writter = 0x7f12006d;

        public static int are_you_sure_you_want_to_start_a_new_chat = 0x7f12006e;

        public static int art_generator = 0x7f12006f;

        public static int assistants = 0x7f120070;

        public static int assistants_bottom = 0x7f120071;

        public static int average = 0x7f120072;

        public static int average_rating_and_percentage_per_review = 0x7f120073;

        public static int back_to_home = 0x7f120074;

        public static int billing_unavailable = 0x7f120075;

        public static int brainstorming_10_tool = 0x7f12007b;

        public static int brand_product_name = 0x7f12007c;

        public static int btn_generate_quiz = 0x7f12007d;

        public static int bug_10_fixer = 0x7f12007e;

        public static int built_for_creative_folks = 0x7f12007f;

        public static int business_letter = 0x7f120080;

        public static int camera = 0x7f120088;

        public static int camera_permission_is_required_to_scan_text = 0x7f120089;

        public static int camera_permission_required = 0x7f12008a;

        public static int camera_permissionrequired = 0x7f12008b;

        public static int cancel = 0x7f12008c;

        public static int caption_10_generator = 0x7f12008d;

        public static int cartoon = 0x7f12008e;

        public static int change = 0x7f12008f;

        public static int chat = 0x7f120093;

        public static int chat_deleted = 0x7f120094;

        public static int chat_deleted_ = 0x7f120095;

        public static int chat_history = 0x7f120096;

        public static int chat_pdf = 0x7f120097;

        public static int chat_related_to_your_pdf_files = 0x7f120098;

        public static int chatbot = 0x7f120099;

        public static int chatbot_ = 0x7f12009a;

        public static int chatbot__ = 0x7f12009b;

        public static int chatdeleted = 0x7f12009c;

        public static int chatgpt_5 = 0x7f12009d;

        public static int choose_action = 0x7f12009e;

        public static int choose_the_essay_length = 0x7f12009f;

        public static int choose_the_tone_of_essay = 0x7f1200a0;

        public static int choose_your_academic_level = 0x7f1200a1;

        public static int cinematic = 0x7f1200a2;

        public static int classic = 0x7f1200a3;

        public static int code_10_writer = 0x7f1200a7;

        public static int coding = 0x7f1200a8;

        public static int college = 0x7f1200a9;

        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1200aa;

        public static int comment_10_responder = 0x7f1200ab;

        public static int company_name = 0x7f1200be;

        public static int contact_us = 0x7f1200bf;

        public static int content = 0x7f1200c0;

        public static int content_tools = 0x7f1200c1;

        public static int continue_______ = 0x7f1200c2;

        public static int copied_to_clipboard = 0x7f1200c3;

        public static int copyright_and_ai_ethics_issues = 0x7f1200c5;

        public static int corporate = 0x7f1200c6;

        public static int corrupted_file = 0x7f1200c7;

        public static int corrupted_file_desc = 0x7f1200c8;

        public static int could_not_load_screenshot = 0x7f1200c9;

        public static int could_not_open_camera = 0x7f1200ca;

        public static int could_not_open_image_picker = 0x7f1200cb;

        public static int could_not_open_pdf_short = 0x7f1200cc;

        public static int cover_10_letter = 0x7f1200cd;

        public static int cover_letter = 0x7f1200ce;

        public static int create_ads_and_posts_quickly = 0x7f1200cf;

        public static int create_images = 0x7f1200d0;

        public static int creative = 0x7f1200d1;

        public static int css_framework = 0x7f1200d2;

        public static int data_analyst = 0x7f1200d3;

        public static int days = 0x7f1200d4;

        public static int default_chat_hint = 0x7f1200d5;

        public static int delete = 0x7f1200d8;

        public static int delete____ = 0x7f1200d9;

        public static int delete_action_cannot_be_undone = 0x7f1200da;

        public static int delete_button = 0x7f1200db;

        public static int delete_this_chat = 0x7f1200dc;

        public static int delete_this_image = 0x7f1200dd;

        public static int delete_this_image_ = 0x7f1200de;

        public static int describe_the_issue_you_want_to_report = 0x7f1200df;

        public static int describe_the_logo_you_want_to_generate = 0x7f1200e0;

        public static int describe_what_should_summary_include = 0x7f1200e1;

        public static int describe_your_question_or_problem_in_details = 0x7f1200e2;

        public static int descriptive = 0x7f1200e3;

        public static int design_without_limits = 0x7f1200e4;

        public static int designer = 0x7f1200e5;

        public static int details = 0x7f1200e6;

        public static int discount_badge_desc = 0x7f1200e7;

        public static int discount_close_desc = 0x7f1200e8;

        public static int discount_get_offer = 0x7f1200e9;

        public static int discount_price_discounted = 0x7f1200ea;

        public static int discount_price_original = 0x7f1200eb;

        public static int discount_price_template = 0x7f1200ec;

        public static int discount_subtitle = 0x7f1200ed;

        public static int discover = 0x7f1200ee;

        public static int do_you_want_basic_or_production_ready_code = 0x7f1200ef;

        public static int do_you_want_short_or_creative = 0x7f1200f0;

        public static int do_you_want_to_add_references_urls = 0x7f1200f1;

        public static int doc_corrupted_or_empty = 0x7f1200f2;

        public static int doc_could_not_read_content = 0x7f1200f3;

        public static int doc_password_message = 0x7f1200f4;

        public static int doc_password_protected = 0x7f1200f5;

        public static int doc_too_large = 0x7f1200f6;

        public static int doc_unreadable = 0x7f1200f7;

        public static int document = 0x7f1200f8;

        public static int document_truncated = 0x7f1200f9;

        public static int done = 0x7f1200fa;

        public static int download = 0x7f1200fb;

        public static int downloading = 0x7f1200fc;

        public static int draft_content_in_seconds = 0x7f1200fd;

        public static int draft_essays_and_reports = 0x7f1200fe;

        public static int duration = 0x7f120100;

        public static int education = 0x7f120101;

        public static int educational_speech = 0x7f120102;

        public static int elegant = 0x7f120103;

        public static int email_campaign_10_writer = 0x7f120104;

        public static int email_length = 0x7f120105;

        public static int empty_file = 0x7f120106;

        public static int empty_file_desc = 0x7f120107;

        public static int enable_mic_in_settings = 0x7f120108;

        public static int enter_a_prompt_and_start_a_new_chat = 0x7f120109;

        public static int enter_description = 0x7f12010a;

        public static int enter_password_hint = 0x7f12010b;

        public static int enter_prompt_to_generate_image = 0x7f12010c;

        public static int error = 0x7f12010d;

        public static int error_ = 0x7f12010e;

        public static int error_10_explainer = 0x7f12010f;

        public static int error__ = 0x7f120110;

        public static int error_exporting_doc = 0x7f120112;

        public static int error_exporting_pdf = 0x7f120113;

        public static int error_exporting_txt = 0x7f120114;

        public static int error_max_words_allowed = 0x7f120116;

        public static int error_paste_text_first = 0x7f120117;

        public static int error_preparing_image = 0x7f120118;

        public static int error_preparingimage = 0x7f120119;

        public static int error_saving_image = 0x7f12011a;

        public static int error_saving_image_ = 0x7f12011b;

        public static int error_sharing_image = 0x7f12011c;

        public static int error_sharing_image_ = 0x7f12011d;

        public static int error_text_exceeds_limit = 0x7f12011e;

        public static int error_word_limit_reached = 0x7f12011f;

        public static int essay_copied_to_clipboard = 0x7f120120;

        public static int essay_writer = 0x7f120121;

        public static int experience_level = 0x7f120122;

        public static int explain_error = 0x7f120123;

        public static int export_chat = 0x7f120124;

        public static int export_error = 0x7f120125;

        public static int export_failed = 0x7f120126;

        public static int export_failed_ = 0x7f120127;

        public static int export_faileds = 0x7f120128;

        public static int exported_file = 0x7f120129;

        public static int exported_to = 0x7f12012a;

        public static int exported_to_downloads = 0x7f12012b;

        public static int expository = 0x7f12012d;

        public static int facebook_instagram_google_tiktok_etc = 0x7f120130;

        public static int failed_to_decrypt_pdf = 0x7f120131;

        public static int failed_to_delete = 0x7f120132;

        public static int failed_to_delete_chat = 0x7f120133;

        public static int failed_to_download_image = 0x7f120134;

        public static int failed_to_downloadimage = 0x7f120135;

        public static int failed_to_export_document = 0x7f120136;

        public static int failed_to_extract_text = 0x7f120137;

        public static int failed_to_extract_text_ = 0x7f120138;

        public static int failed_to_fetch_messages = 0x7f120139;

        public static int failed_to_load_generated_image = 0x7f12013a;

        public static int failed_to_load_screenshot = 0x7f12013b;

        public static int failed_to_open_camera = 0x7f12013c;

        public static int failed_to_read_file = 0x7f12013d;

        public static int failed_to_read_pdf = 0x7f12013e;

        public static int failed_to_save_image = 0x7f12013f;

        public static int failed_to_share = 0x7f120140;

        public static int failed_to_share_image = 0x7f120141;

        public static int failed_to_share_pdf = 0x7f120142;

        public static int failed_to_start_speech = 0x7f120143;

        public static int failed_to_start_speech_recognition = 0x7f120144;

        public static int failed_to_startspeech_recognition = 0x7f120145;

        public static int failed_tosave_image = 0x7f120146;

        public static int failed_tread_pdf = 0x7f120147;

        public static int failedto_read_pdf = 0x7f120148;

        public static int fake_profiles_and_identity_fraud = 0x7f120149;

        public static int fantasy_art = 0x7f12014d;

        public static int feedback = 0x7f12014e;

        public static int file_no_longer_accessible_short = 0x7f12014f;

        public static int file_not_founds = 0x7f120150;

        public static int file_too_large = 0x7f120151;

        public static int file_too_large_desc = 0x7f120152;

        public static int fix_error = 0x7f120153;

        public static int formal_letter = 0x7f120154;

        public static int formal_presentation = 0x7f120155;

        public static int free_trial_remaining = 0x7f120156;

        public static int free_trialremaining = 0x7f120157;

        public static int freetrialremaining = 0x7f120158;

        public static int fun_nacts = 0x7f120159;

        public static int fun_tools = 0x7f12015a;

        public static int funny_attitude_inspirational_romantic_etc = 0x7f12015b;

        public static int funny_meme_transform = 0x7f12015c;

        public static int futuristic = 0x7f12015d;

        public static int gcm_defaultSenderId = 0x7f12015e;

        public static int generate = 0x7f12015f;

        public static int generate_another = 0x7f120160;

        public static int generate_or_debug_codes = 0x7f120161;

        public static int generate_quizzes_from_any_topic_or_document = 0x7f120162;

        public static int get_50_discount = 0x7f120163;

        public static int get_premium = 0x7f120164;

        public static int get_pro_access = 0x7f120165;

        public static int get_the_offer = 0x7f120166;

        public static int get_trendy_posts = 0x7f120167;

        public static int get_unique_logos = 0x7f120168;

        public static int goal = 0x7f120169;

        public static int good = 0x7f12016a;

        public static int google_api_key = 0x7f12016b;

        public static int google_app_id = 0x7f12016c;

        public static int google_crash_reporting_api_key = 0x7f12016d;

        public static int google_storage_bucket = 0x7f12016e;

        public static int gpt_4o_mini = 0x7f12016f;

        public static int graffiti = 0x7f120170;

        public static int grammar_10_fixer = 0x7f120171;

        public static int grunge = 0x7f120172;

        public static int hello_blank_fragment = 0x7f120173;

        public static int hey_how_can_i_help_you_today = 0x7f120174;

        public static int higher_edu = 0x7f120176;

        public static int history = 0x7f120177;

        public static int history_bottom = 0x7f120178;

        public static int home_bottom = 0x7f120179;

        public static int hours = 0x7f12017a;

        public static int how_many_hashtags = 0x7f12017b;

        public static int hrs = 0x7f12017c;

        public static int html_10_builder = 0x7f12017d;

        public static int image_file_not_found = 0x7f12017f;

        public static int image_file_not_found_ = 0x7f120180;

        public static int image_gen_hint = 0x7f120181;

        public static int image_generation_failed = 0x7f120182;

        public static int image_no_readable_text = 0x7f120183;

        public static int image_saved_to_gallery = 0x7f120184;

        public static int image_savedto_gallery = 0x7f120185;

        public static int image_scan_failed = 0x7f120186;

        public static int in_style = 0x7f120188;

        public static int include_hashtags = 0x7f120189;

        public static int incorrect_password = 0x7f12018a;

        public static int informal_letter = 0x7f12018c;

        public static int instagram_linkedin_facebook_twitter_etc = 0x7f12018d;

        public static int issue_reported_success = 0x7f12018e;

        public static int job_title = 0x7f120190;

        public static int jokes_games_quizzes_more = 0x7f120191;

        public static int key_details = 0x7f120192;

        public static int key_features = 0x7f120193;

        public static int keynote_speech = 0x7f120194;

        public static int label_characters = 0x7f120195;

        public static int label_words = 0x7f120196;

        public static int language = 0x7f120197;

        public static int language_10_detector = 0x7f120198;

        public static int large_file_detected_this_may_take_a_moment = 0x7f120199;

        public static int layout_style = 0x7f12019a;

        public static int learn_faster_amp_solve_problems_easily = 0x7f12019b;

        public static int length = 0x7f12019c;

        public static int letter_10_generator = 0x7f12019d;

        public static int letter_generator = 0x7f12019e;

        public static int library = 0x7f12019f;

        public static int license_key = 0x7f1201a0;

        public static int limits = 0x7f1201a1;

        public static int line_art = 0x7f1201a2;

        public static int listen_to_text_aloud_easily = 0x7f1201a3;

        public static int listen_you_text_with_this = 0x7f1201a4;

        public static int loaded_press_play = 0x7f1201a5;

        public static int loading_next_generation_ai_built_to_ninspire_assist_and_create_without_limits = 0x7f1201a6;

        public static int local_or_global_reach = 0x7f1201a7;

        public static int logo_generated = 0x7f1201a8;

        public static int logo_generator = 0x7f1201a9;

        public static int luxury_bold_friendly_minimal_modern_fun = 0x7f1201aa;

        public static int mailchimp_klaviyo_etc_optional = 0x7f1201f5;

        public static int main_offer_or_message = 0x7f1201f6;

        public static int manually_text = 0x7f1201f7;

        public static int marketing = 0x7f1201f8;

        public static int marketing_specialist = 0x7f1201f9;

        public static int mascot = 0x7f1201fa;

        public static int math_10_solver = 0x7f120211;

        public static int math_solver = 0x7f120212;

        public static int meme_nmaker = 0x7f120213;

        public static int mic_permission_needed = 0x7f120214;

        public static int mic_permission_permanently_denied = 0x7f120215;

        public static int mic_permission_rationale = 0x7f120216;

        public static int microphone_access_is_needed_for_voice_input = 0x7f120217;

        public static int microphone_access_is_needed_for_voice_input_ = 0x7f120218;

        public static int microphone_access_is_needed_for_voice_input__ = 0x7f120219;

        public static int microphone_access_is_needed_for_voice_input___ = 0x7f12021a;

        public static int microphone_access_is_needed_for_voiceinput = 0x7f12021b;

        public static int microphone_permission_required_for_voice_input = 0x7f12021c;

        public static int microphone_permission_required_for_voice_input_ = 0x7f12021d;

        public static int min = 0x7f12021e;

        public static int minimal = 0x7f12021f;

        public static int misinformation_and_fake_content = 0x7f120220;

        public static int model = 0x7f120221;

        public static int modern = 0x7f120222;

        public static int modern_minimal_corporate_creative = 0x7f120223;

        public static int monogram = 0x7f120224;

        public static int mood = 0x7f120225;

        public static int motivational_speech = 0x7f120226;

        public static int name_of_essay = 0x7f120269;

        public static int narrative_tone = 0x7f12026a;

        public static int network_error = 0x7f120271;

        public static int new_chat = 0x7f120272;

        public static int new_chat_started = 0x7f120273;

        public static int new_image_generated = 0x7f120274;

        public static int new_problem = 0x7f120275;

        public static int next = 0x7f120276;

        public static int niche_industry = 0x7f120277;

        public static int no_attempts_left_please_upgrade_to_premium = 0x7f120278;

        public static int no_chat_selected = 0x7f120279;

        public static int no_chat_to_delete_yet = 0x7f12027a;

        public static int no_chat_to_export = 0x7f12027b;

        public static int no_chat_to_export_yet = 0x7f12027c;

        public static int no_image_to_download = 0x7f12027d;

        public static int no_image_to_export = 0x7f12027e;

        public static int no_internet_connection_please_check_your_network = 0x7f12027f;

        public static int no_internet_connection_please_check_your_network_ = 0x7f120280;

        public static int no_internet_connection_please_check_your_network__ = 0x7f120281;

        public static int no_internet_connection_please_check_your_network___ = 0x7f120282;

        public static int no_internet_connection_please_check_your_network_____ = 0x7f120283;

        public static int no_internet_connection_please_check_your_network_and_try_again = 0x7f120284;

        public static int no_internet_connection_please_check_your_network_and_try_again_ = 0x7f120285;

        public static int no_internet_short = 0x7f120286;

        public static int no_of_words = 0x7f120287;

        public static int no_previous_prompt_found_to_regenerate = 0x7f120288;

        public static int no_prompt_found = 0x7f120289;

        public static int no_readable_text_found_this_pdf_may_be_a_scanned_image = 0x7f12028a;

        public static int no_recent_chat = 0x7f12028b;

        public static int no_recent_generation = 0x7f12028c;

        public static int no_speech_recognition_available_on_this_device = 0x7f12028d;

        public static int no_text_found_in_image = 0x7f12028e;

        public static int no_text_found_in_image_ = 0x7f12028f;

        public static int no_text_found_in_image_make_sure_the_image_contains_clear_text = 0x7f120290;

        public static int no_text_found_in_pdf = 0x7f120291;

        public static int no_text_found_in_pdf_ = 0x7f120292;

        public static int no_voice_input_available = 0x7f120293;

        public static int no_voice_input_available_on_this_device = 0x7f120294;

        public static int no_voice_input_available_on_this_device_ = 0x7f120295;

        public static int noimage_to_download = 0x7f120296;

        public static int nospeech_recognition_available_on_this_device = 0x7f120297;

        public static int not_found = 0x7f120298;

        public static int note_10_summarizer = 0x7f12029a;

        public static int note_10_taker = 0x7f12029b;

        public static int note_summarizer = 0x7f12029c;

        public static int note_summarizers = 0x7f12029d;

        public static int nothing_to_share_yet = 0x7f12029e;

        public static int one_of_them = 0x7f1202aa;

        public static int one_ofthem = 0x7f1202ab;

        public static int only_text_image_scanning = 0x7f1202ac;

        public static int open_camera = 0x7f1202ad;

        public static int optional = 0x7f1202ae;

        public static int organize_work_amp_save_time = 0x7f1202af;

        public static int other_issue = 0x7f1202b0;

        public static int password_cannot_be_empty = 0x7f1202b1;

        public static int password_required = 0x7f1202b2;

        public static int past_text_from_clip_board = 0x7f1202b4;

        public static int paste_error = 0x7f1202b5;

        public static int paste_hint_bug_fixer = 0x7f1202b6;

        public static int paste_hint_error_explainer = 0x7f1202b7;

        public static int paste_hint_quiz = 0x7f1202b8;

        public static int paste_note_first = 0x7f1202b9;

        public static int paste_text = 0x7f1202ba;

        public static int paste_text_default_btn = 0x7f1202bb;

        public static int paste_text_from_clip_board = 0x7f1202bc;

        public static int paste_title_bug_fixer = 0x7f1202bd;

        public static int paste_title_code_writer = 0x7f1202be;

        public static int paste_title_error_explainer = 0x7f1202bf;

        public static int paste_title_quiz = 0x7f1202c0;

        public static int paste_your_note = 0x7f1202c1;

        public static int paste_your_note_here = 0x7f1202c2;

        public static int paste_your_text = 0x7f1202c3;

        public static int paste_your_text_here = 0x7f1202c4;

        public static int pdf_appears_empty = 0x7f1202c9;

        public static int pdf_could_not_open = 0x7f1202ca;

        public static int pdf_doc_txt_and_more = 0x7f1202cb;

        public static int pdf_dox_txt_and_more = 0x7f1202cc;

        public static int pdf_exceeds_2mb_short = 0x7f1202cd;

        public static int pdf_is_empty_short = 0x7f1202ce;

        public static int pdf_name_missing = 0x7f1202cf;

        public static int pdf_no_longer_accessible = 0x7f1202d0;

        public static int pdf_no_readable_text = 0x7f1202d1;

        public static int pdf_password_message = 0x7f1202d2;

        public static int pdf_rewriter = 0x7f1202d3;

        public static int pdf_size_exceeds_limit = 0x7f1202d4;

        public static int pdf_too_large_to_process_try_a_smaller_file = 0x7f1202d5;

        public static int permission_denied_cannot_export = 0x7f1202d6;

        public static int permission_required = 0x7f1202d7;

        public static int permissions_denied = 0x7f1202d8;

        public static int personal_info = 0x7f1202d9;

        public static int persuasive = 0x7f1202da;

        public static int pic_file = 0x7f1202db;

        public static int pic_file_desc = 0x7f1202dc;

        public static int pixel_art = 0x7f1202dd;

        public static int plain_css_bootstrap_tailwind = 0x7f1202de;

        public static int platform = 0x7f1202df;

        public static int platforms = 0x7f1202e0;

        public static int please_describe_what_the_code_should_do = 0x7f1202e1;

        public static int please_describe_what_your_brand_does = 0x7f1202e2;

        public static int please_enter_a_brand_product_name = 0x7f1202e3;

        public static int please_enter_a_company_name = 0x7f1202e4;

        public static int please_enter_a_css_framework = 0x7f1202e5;

        public static int please_enter_a_css_framework_bootstrap_tailwind_none_etc = 0x7f1202e6;

        public static int please_enter_a_goal = 0x7f1202e7;

        public static int please_enter_a_layout_style = 0x7f1202e8;

        public static int please_enter_a_length = 0x7f1202e9;

        public static int please_enter_a_mood = 0x7f1202ea;

        public static int please_enter_a_platform = 0x7f1202eb;

        public static int please_enter_a_platforms = 0x7f1202ec;

        public static int please_enter_a_primary_color = 0x7f1202ed;

        public static int please_enter_a_product_name = 0x7f1202ee;

        public static int please_enter_a_product_service_name = 0x7f1202ef;

        public static int please_enter_a_prompt_first = 0x7f1202f0;

        public static int please_enter_a_selling_platform_e_g_amazon_shopify_etsy = 0x7f1202f1;

        public static int please_enter_a_social_media_platform_e_g_instagram_tiktok = 0x7f1202f2;

        public static int please_enter_a_style_preference = 0x7f1202f3;

        public static int please_enter_a_subject = 0x7f1202f4;

        public static int please_enter_a_target_audience = 0x7f1202f5;

        public static int please_enter_a_tone = 0x7f1202f6;

        public static int please_enter_a_tones = 0x7f1202f7;

        public static int please_enter_a_topic = 0x7f1202f8;

        public static int please_enter_a_valid_experience_level_e_g_junior_2_years_senior = 0x7f1202f9;

        public static int please_enter_a_valid_style_e_g_punchy_rhyming_minimalist = 0x7f1202fa;

        public static int please_enter_a_valid_tone_e_g_formal_friendly_persuasive = 0x7f1202fb;

        public static int please_enter_a_vibe = 0x7f1202fc;

        public static int please_enter_an_ad_platform_e_g_facebook_google_tiktok = 0x7f1202fd;

        public static int please_enter_an_email_platform_e_g_mailchimp_klaviyo = 0x7f1202fe;

        public static int please_enter_an_essay_topic_name = 0x7f1202ff;

        public static int please_enter_any_libraries_or_type_none = 0x7f120300;

        public static int please_enter_applicant_s_name = 0x7f120301;

        public static int please_enter_duration = 0x7f120302;

        public static int please_enter_key_features = 0x7f120303;

        public static int please_enter_keywords_or_no = 0x7f120304;

        public static int please_enter_preferred_email_length = 0x7f120305;

        public static int please_enter_reason_for_application = 0x7f120306;

        public static int please_enter_recipient_name = 0x7f120307;

        public static int please_enter_recipient_s_name = 0x7f120308;

        public static int please_enter_sender_name = 0x7f120309;

        public static int please_enter_short_medium_or_longs = 0x7f12030a;

        public static int please_enter_short_or_detailed = 0x7f12030b;

        public static int please_enter_some_text_first = 0x7f12030c;

        public static int please_enter_subject_position = 0x7f12030d;

        public static int please_enter_target_audience = 0x7f12030e;

        public static int please_enter_the_target_platform = 0x7f12030f;

        public static int please_enter_yes_or_no = 0x7f120310;

        public static int please_enter_your_experience_level = 0x7f120311;

        public static int please_enter_your_main_offer_or_message = 0x7f120312;

        public static int please_enter_your_skills = 0x7f120313;

        public static int please_enter_your_target_audience = 0x7f120314;

        public static int please_select_a_job_title = 0x7f120315;

        public static int please_select_a_letter_type = 0x7f120316;

        public static int please_select_a_speech_type = 0x7f120317;

        public static int please_select_a_tone_of_essay = 0x7f120318;

        public static int please_select_an_academic_level = 0x7f120319;

        public static int please_select_the_number_of_words = 0x7f12031a;

        public static int please_specify_basic_or_production_ready = 0x7f12031b;

        public static int please_specify_short_or_long = 0x7f12031c;

        public static int please_write_a_topic_first = 0x7f12031d;

        public static int poor = 0x7f12031e;

        public static int post_10_writer = 0x7f12031f;

        public static int premium_ai_tools = 0x7f120320;

        public static int preparing_reports = 0x7f120321;

        public static int price_range_optional = 0x7f120322;

        public static int primary_color = 0x7f120323;

        public static int privacy_policy = 0x7f120324;

        public static int privacy_policy_ = 0x7f120325;

        public static int product_10_description = 0x7f120326;

        public static int product_details = 0x7f120327;

        public static int product_manager = 0x7f120328;

        public static int product_name = 0x7f120329;

        public static int product_service_name = 0x7f12032a;

        public static int productive = 0x7f12032b;

        public static int productivity = 0x7f12032c;

        public static int professional_friendly_creative_formal_casual = 0x7f12032d;

        public static int profile = 0x7f12032e;

        public static int profile_bottom = 0x7f12032f;

        public static int project_id = 0x7f120330;

        public static int prompt_10_generator = 0x7f120331;

        public static int prompt_generator = 0x7f120332;

        public static int purchase_cancelled = 0x7f120333;

        public static int purchase_failed = 0x7f120334;

        public static int quick_options = 0x7f120335;

        public static int quiz_10_generator = 0x7f120336;

        public static int quiz_generator = 0x7f120337;

        public static int rate_us = 0x7f12033a;

        public static int rate_us_bottom_sheet_average = 0x7f12033b;

        public static int rate_us_bottom_sheet_average_desc = 0x7f12033c;

        public static int rate_us_bottom_sheet_average_title = 0x7f12033d;

        public static int rate_us_bottom_sheet_button_text = 0x7f12033e;

        public static int rate_us_bottom_sheet_good = 0x7f12033f;

        public static int rate_us_bottom_sheet_good_desc = 0x7f120340;

        public static int rate_us_bottom_sheet_good_title = 0x7f120341;

        public static int rate_us_bottom_sheet_poor = 0x7f120342;

        public static int rate_us_bottom_sheet_poor_desc = 0x7f120343;

        public static int rate_us_bottom_sheet_poor_title = 0x7f120344;

        public static int rate_us_bottom_sheet_super = 0x7f120345;

        public static int rate_us_bottom_sheet_super_desc = 0x7f120346;

        public static int rate_us_bottom_sheet_super_title = 0x7f120347;

        public static int rate_us_bottom_sheet_worst = 0x7f120348;

        public static int rate_us_bottom_sheet_worst_desc = 0x7f120349;

        public static int rate_us_bottom_sheet_worst_title = 0x7f12034a;

        public static int ratio = 0x7f12034b;

        public static int read_aloud = 0x7f12034c;

        public static int real_time_voice_chat = 0x7f12034d;

        public static int realism = 0x7f12034e;

        public static int reason_for_application = 0x7f12034f;

        public static int recipient_name = 0x7f120350;

        public static int recipient_s_name = 0x7f120351;

        public static int reference = 0x7f120352;

        public static int references_urls = 0x7f120353;

        public static int reminder_10_writer = 0x7f120354;

        public static int report = 0x7f120355;

        public static int requirements = 0x7f120356;

        public static int resignation_letter = 0x7f120357;

        public static int responsive_design = 0x7f120358;

        public static int restore = 0x7f120359;

        public static int rewrite = 0x7f12035a;

        public static int rewrite_pdf = 0x7f12035b;

        public static int rewrite_pdf_content = 0x7f12035c;

        public static int s = 0x7f12035d;

        public static int sales_leads_app_installs_awareness = 0x7f120365;

        public static int scan_image = 0x7f120366;

        public static int scholarly_essays = 0x7f120367;

        public static int school_level = 0x7f120368;

        public static int sec = 0x7f12036d;

        public static int select_category = 0x7f12036e;

        public static int select_option = 0x7f12036f;

        public static int select_your_avatar = 0x7f120370;

        public static int sender_name = 0x7f120372;

        public static int sent_document = 0x7f120373;

        public static int share_chat_as_pdf_chooser = 0x7f120374;

        public static int share_chat_via_chooser = 0x7f120375;

        public static int share_experience_suggestions_or_any_issues_you_n_encounter = 0x7f120376;

        public static int share_feedback = 0x7f120377;

        public static int share_how_you_feel_so_that_we_can_improve_our_app_and_serve_you_better = 0x7f120378;

        public static int share_image_chooser = 0x7f120379;

        public static int share_with_friends = 0x7f12037a;

        public static int short_and_punchy_creative_and_expressive = 0x7f12037b;

        public static int short_medium_detailed = 0x7f12037c;

        public static int short_medium_long = 0x7f12037d;

        public static int short_medium_or_long_post = 0x7f12037e;

        public static int short_or_detailed_reply = 0x7f12037f;

        public static int short_or_long_caption = 0x7f120380;

        public static int show_less = 0x7f120381;

        public static int show_more = 0x7f120382;

        public static int simplify_10_sentences = 0x7f120385;

        public static int sketch = 0x7f120386;

        public static int skills = 0x7f120387;

        public static int slogan_10_generator = 0x7f120388;

        public static int social_media = 0x7f12038a;

        public static int social_tools = 0x7f12038b;

        public static int software_engineer = 0x7f12038c;

        public static int solve = 0x7f12038d;

        public static int something_went_wrong = 0x7f12038e;

        public static int something_went_wrong_ = 0x7f12038f;

        public static int something_went_wrong__ = 0x7f120390;

        public static int something_went_wrong___ = 0x7f120391;

        public static int speak = 0x7f120392;

        public static int speak_ = 0x7f120393;

        public static int speech_10_writer = 0x7f120394;

        public static int speech_recognition_not_available = 0x7f120395;

        public static int speech_writter = 0x7f120396;

        public static int speed = 0x7f120397;

        public static int start = 0x7f120398;

        public static int start_new_chat = 0x7f120399;

        public static int stop_waiting_for_slow_responses_get_priority_ai_nprocessing_at_a_discounted_rate = 0x7f12039e;

        public static int storage_permission_required_to_save_images = 0x7f12039f;

        public static int storage_permission_required_to_save_images_ = 0x7f1203a0;

        public static int subject = 0x7f1203a1;

        public static int subject_position = 0x7f1203a2;

        public static int submitting = 0x7f1203a3;

        public static int subscription_activated = 0x7f1203a4;

        public static int subscription_restored = 0x7f1203a5;

        public static int supers = 0x7f1203a6;

        public static int take_a_photo_of_your_homework = 0x7f1203a9;

        public static int take_action = 0x7f1203aa;

        public static int take_action_ = 0x7f1203ab;

        public static int target_audience = 0x7f1203ac;

        public static int target_platform_ios_web_backend = 0x7f1203ad;

        public static int tell_us_about_your_experience = 0x7f1203ae;

        public static int tell_us_what_kind_of_changes_you_want = 0x7f1203af;

        public static int terms_of_use = 0x7f1203b1;

        public static int text_10_rewriter = 0x7f1203b2;

        public static int text_10_translator = 0x7f1203b3;

        public static int text_extracted_from_pdf = 0x7f1203b4;

        public static int text_extracted_successfully = 0x7f1203b5;

        public static int text_extractedfrom_pdf = 0x7f1203b6;

        public static int text_file_is_empty = 0x7f1203b7;

        public static int text_on_n_image = 0x7f1203b8;

        public static int text_reader = 0x7f1203b9;

        public static int text_to_speech_is_not_ready_yet = 0x7f1203ba;

        public static int text_to_speech_is_still_loading_please_wait = 0x7f1203bb;

        public static int thank_you_letter = 0x7f1203bc;

        public static int thanks_for_your_feedback_you_have_already_rated_us = 0x7f1203bd;

        public static int this_action_can_t_be_undo = 0x7f1203be;

        public static int this_action_can_t_be_undone = 0x7f1203bf;

        public static int this_action_cant_be_undo = 0x7f1203c0;

        public static int this_was_your_last_free_trial = 0x7f1203c1;

        public static int this_was_your_last_free_trial_ = 0x7f1203c2;

        public static int this_was_your_last_free_trial__ = 0x7f1203c3;

        public static int this_was_your_last_free_trial_______ = 0x7f1203c4;

        public static int this_was_your_last_freetrial = 0x7f1203c5;

        public static int to_do_10_list_maker = 0x7f1203c6;

        public static int tone = 0x7f1203c7;

        public static int tone_of_essay = 0x7f1203c8;

        public static int toned = 0x7f1203c9;

        public static int tool_ad_copy_writer = 0x7f1203ca;

        public static int tool_application_writer = 0x7f1203cb;

        public static int tool_brainstorming_tool = 0x7f1203cc;

        public static int tool_bug_fixer = 0x7f1203cd;

        public static int tool_caption_generator = 0x7f1203ce;

        public static int tool_code_writer = 0x7f1203cf;

        public static int tool_comment_responder = 0x7f1203d0;

        public static int tool_cover_letter = 0x7f1203d1;

        public static int tool_email_campaign = 0x7f1203d2;

        public static int tool_error_explainer = 0x7f1203d3;

        public static int tool_fun_acts = 0x7f1203d4;

        public static int tool_grammar_fixer = 0x7f1203d5;

        public static int tool_hashtag_generator = 0x7f1203d6;

        public static int tool_html_builder = 0x7f1203d7;

        public static int tool_language_detector = 0x7f1203d8;

        public static int tool_letter_generator = 0x7f1203d9;

        public static int tool_math_solver = 0x7f1203da;

        public static int tool_meme_maker = 0x7f1203db;

        public static int tool_meme_transform = 0x7f1203dc;

        public static int tool_note_taker = 0x7f1203dd;

        public static int tool_post_writer = 0x7f1203de;

        public static int tool_product_description = 0x7f1203df;

        public static int tool_prompt_generator = 0x7f1203e0;

        public static int tool_quiz_generator = 0x7f1203e1;

        public static int tool_reminder_writer = 0x7f1203e2;

        public static int tool_simplify_sentence = 0x7f1203e3;

        public static int tool_slogan_generator = 0x7f1203e4;

        public static int tool_speech_writer = 0x7f1203e5;

        public static int tool_text_on_image = 0x7f1203e6;

        public static int tool_text_rewriter = 0x7f1203e7;

        public static int tool_text_translator = 0x7f1203e8;

        public static int tool_todo_list_maker = 0x7f1203e9;

        public static int tools = 0x7f1203ea;

        public static int topic = 0x7f1203ed;

        public static int tts_error_occurred = 0x7f1203ee;

        public static int tts_initialisation_failed = 0x7f1203ef;

        public static int tts_language_not_supported_on_this_device = 0x7f1203f0;

        public static int tts_speak_failed_try_restarting_the_app = 0x7f1203f1;

        public static int turn_words_into_visuals = 0x7f1203f2;

        public static int txt_no_readable_text = 0x7f1203f3;

        public static int type = 0x7f1203f4;

        public static int type_duration = 0x7f1203f5;

        public static int type_experience = 0x7f1203f6;

        public static int type_here = 0x7f1203f7;

        public static int type_keywords = 0x7f1203f8;

        public static int type_name = 0x7f1203f9;

        public static int type_reason = 0x7f1203fa;

        public static int type_skills = 0x7f1203fb;

        public static int type_subject = 0x7f1203fc;

        public static int type_topic = 0x7f1203fd;

        public static int unlock = 0x7f1203fe;

        public static int unsupported_file_type = 0x7f1203ff;

        public static int upload = 0x7f120400;

        public static int upload_document = 0x7f120401;

        public static int upload_documents = 0x7f120402;

        public static int upload_screenshoot = 0x7f120403;

        public static int upload_the_document = 0x7f120404;

        public static int upload_the_pdf = 0x7f120405;

        public static int upload_the_pdf_ = 0x7f120406;

        public static int uploaded_document = 0x7f120407;

        public static int use = 0x7f120408;

        public static int vector_art = 0x7f120409;

        public static int view = 0x7f12040a;

        public static int vintage = 0x7f12040b;

        public static int vintage_ = 0x7f12040c;

        public static int voice = 0x7f12040d;

        public static int voice_mode = 0x7f12040e;

        public static int watercolor = 0x7f12040f;

        public static int we_value_your_thoughts = 0x7f120411;

        public static int wedding_speech = 0x7f120412;

        public static int weekly = 0x7f120413;

        public static int weekly_id = 0x7f120414;

        public static int welcome_to_ai_chatbot = 0x7f120415;

        public static int what_are_you_promoting = 0x7f120416;

        public static int what_does_your_brand_do = 0x7f120417;

        public static int what_is_it_about = 0x7f120418;

        public static int what_is_the_topic = 0x7f120419;

        public static int what_s_your_post_about = 0x7f12041a;

        public static int what_s_your_post_aboutq = 0x7f12041b;

        public static int what_should_the_code_do = 0x7f12041c;

        public static int what_tone_do_you_prefer = 0x7f12041d;

        public static int what_vibe_do_you_want = 0x7f12041e;

        public static int who_is_your_target_audience = 0x7f12041f;

        public static int without = 0x7f120420;

        public static int word_count_format = 0x7f120421;

        public static int word_documents_coming_soon_please_use_pdf_or_txt_for_now = 0x7f120422;

        public static int worst = 0x7f120423;

        public static int write_what_you_want_to_generate = 0x7f120424;

        public static int writing = 0x7f120425;

        public static int wrong_tool_button = 0x7f120426;

        public static int wrong_tool_default_name = 0x7f120427;

        public static int wrong_tool_message = 0x7f120428;

        public static int wrong_tool_title = 0x7f120429;

        public static int yearly = 0x7f12042a;

        public static int yearly_id = 0x7f12042b;

        public static int yes_no = 0x7f12042c;

        public static int you_have_3_attempts_left = 0x7f12042d;

        public static int you_have_3_attempts_left_ = 0x7f12042e;

        public static int you_have_attempt_left = 0x7f12042f;

        public static int you_have_attempt_left__ = 0x7f120430;
    }

    public static final class style {

        private style() {
        }

        public static int AdIconShape = 0x7f130000;

        public static int AppBottomSheetStyle = 0x7f13000c;

        public static int Base_Theme_NewChatbot = 0x7f130079;

        public static int BlueSwitchTheme = 0x7f130125;

        public static int BottomSheetDialogTheme = 0x7f130126;

        public static int CustomTabTextAppearancehistory = 0x7f13012a;

        public static int DialogRoundedCorners = 0x7f13012b;

        public static int NativeAdBody = 0x7f13014a;

        public static int NativeAdButton = 0x7f13014b;

        public static int NativeAdHeading = 0x7f13014c;

        public static int NativeAdIcon = 0x7f13014d;

        public static int PdfBubbleShape = 0x7f13014e;

        public static int PdfCaptionBubbleShape = 0x7f13014f;

        public static int PdfIconBubbleShape = 0x7f130150;

        public static int RightRoundedCard = 0x7f13015f;

        public static int RoundedAlertDialog = 0x7f130160;

        public static int RoundedMaterialDialog = 0x7f130161;

        public static int ShapeAppearance_BottomSheet = 0x7f130173;

        public static int TabTextAppearance = 0x7f1301cf;

        public static int Theme_NewChatbot = 0x7f1302d0;

        public static int defaultButton = 0x7f1304e8;
    }

    public static final class xml {

        private xml() {
        }

        public static int backup_rules = 0x7f150000;

        public static int data_extraction_rules = 0x7f150002;

        public static int file_paths = 0x7f150003;
    }
}
