/*
 * Holds the app's fixed web addresses, query fragments and type tags as static strings that other
 * classes read directly, without creating an instance. Most values are final. mainUrl, open1UrlEnd
 * to open4UrlEnd, open5UrlStart and pushListTotalUrl are not, so they are shared state that any
 * class can reassign at run time, and every reader sees the change. Many entries come as a Type
 * tag together with a URL or a Start/End pair whose strings fit around a value placed between
 * them.
 */
package com.seltano.mobileid;

public class S_UrlData {
    /**
     * Holds a dotted, package-style string rather than a web address.
     */
    public final static String attentUrl = "com.icerti.certuniv.inhatc";

    /**
     * Not final, unlike the role addresses below, so its value is whatever was last assigned to
     * it.
     */
    public static String mainUrl = "";
    /**
     * All six role addresses hold the same string, so changing one role's address means editing
     * only that constant. end_mainUrl is a path suffix, not a full address.
     */
    public final static String assistant_mainUrl = "https://www.college.example/app/";
    public final static String graduated_mainUrl = "https://www.college.example/app/";
    public final static String teacher_mainUrl = "https://www.college.example/app/";
    public final static String professor_mainUrl = "https://www.college.example/app/";
    public final static String employee_mainUrl = "https://www.college.example/app/";
    public final static String student_mainUrl = "https://www.college.example/app/";
    public final static String end_mainUrl = "/subview.do";

    /**
     * potalSsoUrl ends with "ssoAuth=", so a value has to be appended directly after it.
     */
    public final static String nomalUrl = "https://www.college.example/sso/kr/getEncSSOAuth.do";
    public static final String nomalType = "NOMAL";
    public final static String potalSsoUrl = "https://portal.college.example/user/collegeMobileSimpleLogin.face?ssoAuth=";

    /////////////////////////////////////////////
    //일반적인 url
    public static final String notiBackUrl = "/kr/460/subview.do";
    /**
     * potalUrl, houseUrl, libUrl and totalUrl repeat the same address as separate constants, so
     * editing one leaves the others unchanged.
     */
    public static final String potalUrl = "https://portal.college.example/user/collegeSsoAuthKey.face";
    public static final String potalType = "POTAL";

    //seat
    public static final  String seatUrl = "https://seat.college.example/MA/seatMain.php";

    //////////////////////////////////////////////
    //common part

    public static final String open1UrlStart = "";
    /**
     * For pairs 1 to 4, Start is final and End can be reassigned. Pair 5 is the reverse: its Start
     * can be reassigned and its End is the final "?ssoAuth=", so a value must follow an OPEN5
     * address.
     */
    public static String open1UrlEnd = "";
    public static final String open2UrlStart = "?ssoAuth=";
    public static String open2UrlEnd = "";
    public static final String open3UrlStart = "?ssoAuth=";
    public static String open3UrlEnd = "";
    public static final String open4UrlStart = "";
    public static String open4UrlEnd = "";
    public static String open5UrlStart = "";
    public static final String open5UrlEnd = "?ssoAuth=";

    /**
     * The tags are plain string keys, so comparisons with them need equals, because equal text can
     * be held in separate objects.
     */
    public static final String open1Type = "OPEN1";
    public static final String open2Type = "OPEN2";
    public static final String open3Type = "OPEN3";
    public static final String open4Type = "OPEN4";
    public static final String open5Type = "OPEN5";

    /**
     * Both agreement paths begin with "/" and end with "?ssoAuth=", so each needs a base address
     * in front and a value after.
     */
    public static final String studentPrivateUrl = "/common/student.agreement?ssoAuth=";
    public static final String professorPrivateUrl = "/common/staff.agreement?ssoAuth=";

    public static final String studentPrivateType = "studentPrivate";
    public static final String professorPrivateType = "professorPrivate";

    /**
     * pushUrl and pushListStartUrl differ only by the slash before "?token_idx=".
     */
    public final static String pushUrl = "https://mobile.college.example/push?token_idx=";

    public final static String pushListStartUrl = "https://mobile.college.example/push/?token_idx=";
    public final static String pushListEndUrl = "#/list";

    /**
     * Not final; holds whatever full list address was last assigned.
     */
    public static String pushListTotalUrl = "";

    //new성적 조회값
    public static final String studentTimeType = "studentTime";
    public static final String studentTimeUrl = "/student/class/manage/timetable?ssoAuth=";
    public static final String jobType = "JOB";
    public static final String jobUrlStart = "?ssoAuth=";
    public static final String jobUrlEnd = "&returnUrl=https://job.college.example/main/default_sso.aspx";

    public static final String cyberType = "CYBER";
    public static final String cyberUrlStart = "?ssoAuth=";
    public static final String cyberUrlEnd = "&returnUrl=https://cyber.college.example/index2.jsp";

    public static final String cloudType = "CLOUD";
    public static final String cloudUrlStart = "?ssoAuth=";
    public static final String cloudUrlEnd = "&returnUrl=https://portal.college.example/statics/gsuite/gsuite_sso.jsp";

    public static final String professorTimeType = "professorTime";
    public static final String professorTimeUrl = "/student/class/manage/professor.timetable?ssoAuth=";
    public static final String studentGradeType = "studentGrade";
    public static final String studentGradeUrl = "/student/class/manage/grade?ssoAuth=";
    public static final String studentGradeCurrentType = "studentGradeCurrent";
    public static final String studentGradeCurrentUrl = "/student/class/manage/gongsi.current?ssoAuth=";
    public static final String studentGradeSeasonType = "studentGradeSeason";
    public static final String studentGradeSeasonUrl = "/student/class/manage/gongsi.season?ssoAuth=";
    public static final String moneyType = "MONEY";
    /**
     * Holds the same path as studentTimeUrl.
     */
    public static final String moneyUrl = "/student/class/manage/timetable?ssoAuth=";
    public static final String departTimeType = "departTime";
    public static final String departTimeUrl = "/student/class/manage/subject.timetable?ssoAuth=";

    public static final String facilityType = "FACILITY";
    public static final String houseType = "HOUSE";
    public static final String hanwayType = "HANWAY";
    public static final String libType = "LIB";
    public static final String totalType = "TOTAL";
    public static final String attendSelectType = "ATTEND";

    public static final String facilityUrlStart = "?ssoAuth=";
    /**
     * Uses the same Start/End join as the job, cyber and cloud pairs, with a portal page as the
     * return address.
     */
    public static final String facilityUrlEnd = "&returnUrl=https://portal.college.example/portal/college/GNB/GNB_004/GNB_004_002.page";

    public static final String housePackageName = "kr.ac.inhatc.dorm";
    public static final String houseUrl = "https://portal.college.example/user/collegeSsoAuthKey.face";
    /**
     * houseUrlSchema is the custom-scheme link with "?ssoAuth=" appended, and
     * houseUrlSchema_Original is the bare link without a query.
     */
    public static final String houseUrlSchema = "kr.ac.inhatc.dorm://call?ssoAuth=";
    public static final String houseUrlSchema_Original = "kr.ac.inhatc.dorm://call";
    public static final String libPackageName = "com.infotech.Argosinhatc.Mobile";
    public static final String libUrl = "https://portal.college.example/user/collegeSsoAuthKey.face";
    /**
     * This link ends with "?userId=" rather than "?ssoAuth=", so it carries a user id;
     * libUrlSchema_Original is the same link without a query.
     */
    public static final String libUrlSchema = "mobileargos16://inhatc?userId=";
    public static final String libUrlSchema_Original = "mobileargos16://inhatc";

    public static final String hanwayUrlStart = "?ssoAuth=";
    public static final String hanwayUrlEnd = "&returnUrl=https://portal.college.example/statics/han2.jsp";

    public static final String totalUrl = "https://portal.college.example/user/collegeSsoAuthKey.face";
    public static final String attendSelectUrlStart = "?ssoAuth=";
    public static final String attendSelectUrlEnd = "&returnUrl=https://attend.college.example/ssoCheck.jsp";

    //socialUrl
    public static final String facebookUrl = "https://facebook.college.example";
    public static final String youtubeUrl = "https://www.youtube.com/channel/UC00000000000000000000EX";
    public static final String blogUrl = "https://blog.naver.com/college_blog";
    public static final String snsUrl = "http://www.naver.com";
    /**
     * These pairs use "&retUrl=" with a site-relative path instead of an absolute "&returnUrl=".
     * For example, notiSsoUrlStart + "t" + notiSsoUrlEnd gives
     * "?ssoAuth=t&retUrl=/kr/460/subview.do", the same path as notiBackUrl.
     */
    public static final String scheduleSsoUrlStart = "?ssoAuth=";
    public static final String scheduleSsoUrlEnd = "&retUrl=/kr/123/subview.do";
    public static final String notiSsoUrlStart = "?ssoAuth=";
    public static final String notiSsoUrlEnd = "&retUrl=/kr/460/subview.do";
    public static final String restaurantSsoUrlStart = "?ssoAuth=";
    public static final String restaurantSsoUrlEnd = "&retUrl=/kr/485/subview.do";
    public static final String qnaSsoUrlStart = "?ssoAuth=";
    public static final String qnaSsoUrlEnd = "&retUrl=/kr/140/subview.do";
    public static final String busSsoUrlStart = "?ssoAuth=";
    public static final String busSsoUrlEnd = "&retUrl=/kr/186/subview.do";
    public static final String internetSsoUrlStart = "?ssoAuth=";
    public static final String internetSsoUrlEnd = "&retUrl=/kr/245/subview.do";
    public static final String schoolSsoUrlStart = "?ssoAuth=";
    public static final String schoolSsoUrlEnd = "&retUrl=/kr/144/subview.do";
    public static final String representationSsoUrlStart = "?ssoAuth=";
    /**
     * Unlike the other retUrl pairs, this one returns to a site index page rather than a
     * subview.do page.
     */
    public static final String representationSsoUrlEnd = "&retUrl=/sites/kr/index.do";
    public static final String phoneSsoUrlStart = "?ssoAuth=";
    public static final String phoneSsoUrlEnd = "&retUrl=/kr/166/subview.do";
    /**
     * carUrl and snsUrl use plain http, unlike the other https addresses.
     */
    public static final String carUrl = "http://p.college.example";
    public static final String searchUrl = "https://search.college.example";
}
