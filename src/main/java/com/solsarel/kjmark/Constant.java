/*
 * Gathers the app's fixed configuration in one holder: endpoint and page addresses, numeric
 * selector values, fixed service codes, result flags, storage sub-paths and a table that turns
 * server error codes into user-facing messages. Every member is static, so callers read them as
 * Constant.NAME without creating an instance. Nothing changes after class loading except the error
 * table, which the static block fills once and which otherwise stays an ordinary mutable map.
 */
package com.solsarel.kjmark;

import java.util.HashMap;
import java.util.Map;

public class Constant {

    /**
     * A non-static inner class may hold these because they are compile-time string constants.
     * Callers reach them as Constant.URL.URL_KNOWLEDGE, with no enclosing instance needed.
     */
    public class URL {
        /**
         * The query ends at an empty mobile value, so a number appended directly becomes that
         * parameter's value; inserting "?" or "&" first would break it.
         */
        public static final String URL_KNOWLEDGE = "http://kms.mark-portal.example?mobile=";
        public static final String ERRORCACH = "http://dev.mark-portal.example/hyapp/crash/save/log";
    }


    /**
     * The login endpoints repeat the host in full rather than building on URL_HYHEAD, so a host
     * change means editing each string separately.
     */
    public static final String BASE_URL = "https://dev.mark-portal.example/rest/login";
    public static final String BASE_URL1 = "http://203.0.113.10:9101/app/api";
    public static final String BASE_TOKEN = "https://dev.mark-portal.example/rest/tokenLogin";
    public static final String SILENAME = "Login";

    public static final String CHANP_URL = "https://static.product-assets.example/cpkj.js";

    public static final String  URL_YSZC = "https://wx.cloud-portal.example/vendor/templates/about/kjfwxy.html";

    public static final String QC_GET_ACTOKEN = "http://dev.mark-portal.example:7040/auth/sso/qince/getAccessToken";  ////获取qince平台的 actoken

    public static final String URL_PWDFIX = "http://dev.mark-portal.example/hykj/gchangepwd/gchangepwd.html";     //网页修改密码
    public static final String URL_SOP = "http://dev.mark-portal.example/rest/data/funs";
    public static final String URL_WORKINGCIRCLE = "http://dev.mark-portal.example/hykj/sop/index.html#workingCircle";
    public static final String URL_LABEL = "http://dev.mark-portal.example/hykj/glatelyOrder/glatelyOrder.html";      ///标签打印
    public static final String URL_COLLECT="http://dev.mark-portal.example/hykj/gcollect/gcollect.html";   //收款信息
    public static final String URL_PROJECT = "http://dev.mark-portal.example/hykj/gproject/gprojectList.html";        //项目调货
    public static final String URL_INPUT_DK = "http://dev.mark-portal.example/hykj/gpayment/gpaymentLists.html";      ///录入打款

    public static final String URL_PIC_FL="http://dev.mark-portal.example/hykj/gflecharts/gflecharts.html";   //达成分流图表
    public static final String URL_PIC_CUXIAO="http://dev.mark-portal.example/hykj/gcxecharts/gcxecharts.html";  //产品促销图表
    public static final String URL_PIC_TJ="http://dev.mark-portal.example/hykj/gtjecharts/gtjecharts.html";      // 产品统计图表
    public static final String URL_SERVICE_JSFWZT="http://dev.mark-portal.example/hykj/gskillservice/gskillservice.html";  ////技术服务状态
    public static final String URL_SERVICE_FW="http://dev.mark-portal.example/hykj/gfwsearch/gfwsearch.html";  ///服务查询
    public static final String URL_SERVICE_SH="http://dev.mark-portal.example/hykj/gserviceList/gserviceList.html";          ////售后服务
    public static final String URL_SERVICE_TS="http://dev.mark-portal.example/hykj/gproposal/gproposalList.html";               ////投诉建议
    public static final String URL_SERVICE_GCONTACT="http://dev.mark-portal.example/hykj/gcontact/gcontact.html";      ///对接人信息
    /**
     * Service selector values are not unique: SERVICE_FW, SERVICE_KF and SERVICE_KNOWLEDGE are all
     * 0, and SERVICE_SH and SERVICE_GCONTACT are both 1. A Java switch rejects duplicate case
     * labels, so it can hold only one case per value, and the number alone cannot tell these names
     * apart.
     */
    public static final int SERVICE_FW=0;
    public static final int SERVICE_KF=0;
    public static final int SERVICE_KNOWLEDGE=0;
    public static final int SERVICE_SH=1;
    public static final int SERVICE_TS=2;
    public static final int SERVICE_GCONTACT=1;
    public static final int SERVICE_JSZT=3;
    public static final String URL_FPCX="http://dev.mark-portal.example/hykj/gfpLists/gfpLists.html";   ////发票查询

    public static final String URL_GFXSDA="http://dev.mark-portal.example/hykj/gfxsFiles/gfxsFiles.html";       ////GHS客户

    public static final String URL_HD_VERIFY="http://dev.mark-portal.example/hykj/ghdorder/ghdorder.html";       ///货到确认
    public static final String URL_HD_HISTORY="http://dev.mark-portal.example/hykj/ghdorder/ghdhistory.html";      ///货到确认历史验证

    /**
     * Data selectors repeat values the same way: 0 for DATA_HDQR and DATA_MB, 1 for DATA_HDHISTORY
     * and DATA_CXCX, 2 for DATA_FL and DATA_WLZDCH. Only 3, 4 and 5 are used once each.
     */
    public static final int DATA_HDQR=0;
    public static final int DATA_MB=0;
    public static final int DATA_HDHISTORY=1;
    public static final int DATA_CXCX=1;
    public static final int DATA_FL=2;
    public static final int DATA_TJCX=3;
    public static final int DATA_WLZDCH=2;
    public static final int DATA_PROJECT=5;
    public static final int DATA_GFXSDA=4;
    /**
     * The REST endpoints under /rest/common and /rest/baseData use https, while most page
     * addresses above use http.
     */
    public static final String URL_TJGS="https://dev.mark-portal.example/rest/common/salfcy";          ////用户统计归属
    public static final String URL_ZUDAN="https://dev.mark-portal.example/rest/baseData/zudan";       ///客户组单
    public static final String URL_WLZUDAN="https://dev.mark-portal.example/rest/baseData/wlzudan";       ///物流组单查询
    public static final String URL_DUIZHANG="https://dev.mark-portal.example/rest/baseData/duizhang";  ///客户对账
    public static final String URL_TUIHUO = "https://dev.mark-portal.example/rest/baseData/tuihuo";  ///客户退货
    public static final String URL_CKS="https://dev.mark-portal.example/rest/baseData/cks";   ////仓库
    public static final String URL_CYS="https://dev.mark-portal.example/rest/baseData/cys";   ////承运商
    public static final String URL_THS="https://dev.mark-portal.example/rest/baseData/ths";    ////退货管理系统
    public static final String URL_THDETAIL="https://dev.mark-portal.example/rest/baseData/thdetail";
    public static final String URL_HSTOCK="https://dev.mark-portal.example/rest/baseData/kucun";  ////天津总仓
    /**
     * These prefixes carry no trailing slash, so a path joined to them must start with "/". The
     * full addresses in this class spell the prefixes out instead of using them.
     */
    public static final String URL_HEAD="http://dev.mark-portal.example/hykj";
    public static final String URL_HYHEAD="http://dev.mark-portal.example/rest";
    public static final String BASE_DINGDAN="https://dev.mark-portal.example/rest/baseData/dingdan";
    public static final String BASE_DETAIL="https://dev.mark-portal.example/rest/baseData/dddetail";
    public static final int MSG_LOCATION_FINISH=1;


    /**
     * Each service identifier is the same letter prefix followed by a zero-padded five-digit
     * number, and no two share a value. They are compared as strings, so the padding is part of
     * the value.
     */
    public static final String GETSPJD = "HYXK00057";
    public static final String GETRECONCILIATION="HYXK00074";
    public static final String GETORDERDETAILS = "HYXK00016";
    public static final String GETREASON = "HYXK00031";

    public static final String GETHSHIPORDER = "HYXK00041";
    public static final String GETINDUSTRY = "HYXK00025";
    public static final String GETTJGS = "HYXK00037";
    public static final String GETMERGEQUERY = "HYXK00064";
    public static final String GETSTOCK = "HYXK00008";
    public static final String GETQYCKLB = "HYXK00007";

    public static final String GETREBATE = "HYXK00010";
    public static final String GETORDER = "HYXK00013";
    public static final String GETQUERYYWY = "HYXK00066";
    public static final String GETQUERYBM="HYXK00067";
    public static final String GETMASTERQUERY="HYXK00073";
    public static final String GETNEWRETURN="HYXK00058";
    /**
     * Business selectors run from 0 to 11 with no gaps or repeats, so they can index a
     * twelve-element array or serve as distinct switch labels. The double underscore in
     * BUSINESS__TJCX, BUSINESS__CXCX, BUSINESS__FL and BUSINESS__INPUTPULL is part of each name.
     */
    public static final int BUSINESS_PULLMONEY = 0;
    public static final int BUSINESS_HSTOCK = 1;
    public static final int BUSINESS_RECONCILIATION = 2;
    public static final int BUSINESS_HBACK = 3;
    public static final int BUSINESS_MASTER = 4;
    public static final int BUSINESS_JXXY = 5;
    public static final int BUSINESS_ORDER = 6;
    public static final int BUSINESS__TJCX = 7;
    public static final int BUSINESS__CXCX = 8;
    public static final int BUSINESS__FL= 9;
    public static final int BUSINESS__INPUTPULL= 10;
    public static final int BUSINESS_FPCX= 11;


    /**
     * An int field left at its default 0 matches neither flag, so an unset result reads as neither
     * success nor failure.
     */
    public static final int FLAG_SUC = 1;
    public static final int FLAG_FAIL = 2;


    /**
     * Each storage sub-path starts and ends with "/", so it can be appended to a root directory
     * and followed directly by a file name.
     */
    public static final String saveAttach = "/Android/data/com.solsarel.kjmark/cache/file/";
    public static final String savePath = "/Android/data/com.solsarel.kjmark/cache/app/";
    /**
     * This holds the same string as savePath, so files saved through either constant land in the
     * same folder.
     */
    public static final String saveFileName = "/Android/data/com.solsarel.kjmark/cache/app/";
    public static final String savePic = "/Android/data/com.solsarel.kjmark/file/pic/";
    public static final String saveImg = "/Android/data/com.solsarel.kjmark/file/saveImg/";
    public static final String takePic = "/Android/data/com.solsarel.kjmark/file/takepic/";
    /**
     * Keys are four-character zero-padded strings: get("0001") finds the first message, while
     * get("1") returns null, as HashMap.get does for any absent key. Callers need their own
     * fallback text for codes that are not listed.
     */
    public static final Map<String, String> errorCode = new HashMap<String, String>();

    // server error code -> message shown to the user
    static {
        // No key is used twice, so no put overwrites an earlier entry. Several codes do share a
        // message, for example 0081 and 0121.
        errorCode.put("0001", "请输入用户名或密码");
        errorCode.put("0002", "不存在该用户");
        errorCode.put("0003", "密码与用户名不匹配");
        errorCode.put("0010", "不存在企业概况");
        errorCode.put("0011", "无分页暂不支持");
        errorCode.put("0012", "请求页码为空");
        errorCode.put("0051", "token为空");
        errorCode.put("0052", "该提取码无效或者无该文件");
        errorCode.put("0059", "下载失败");
        errorCode.put("0061", "用户编号不得为空");
        errorCode.put("0062", "新密码不得为空");
        errorCode.put("0063", "不存在该编号用户");
        errorCode.put("0064", "密码修改失败");
        errorCode.put("0081", "统计归属不能为空");
        errorCode.put("0091", "用户代码不能为空");
        errorCode.put("0092", "开始时间为空");
        errorCode.put("0093", "结束时间为空");
        errorCode.put("0094", "用户类型不能为空");
        errorCode.put("0121", "统计归属不能为空");
        errorCode.put("0131", "用户类型错误");
        errorCode.put("0161", "订单号为空");
        errorCode.put("0221", "客户代码不得为空");
        errorCode.put("0271", "产业不能为空");

        // Entries are not added in key order. That has no effect, because a HashMap keeps neither
        // insertion nor sorted order.
        errorCode.put("0241", "客户代码不能为空");
        errorCode.put("0242", "产品代码不能为空");
        errorCode.put("0243", "合同单号不能为空");
        errorCode.put("0244", "用户类型不能为空");
        errorCode.put("0291", "请选择一个公司");
        errorCode.put("0292", "请输入防伪条码");
        errorCode.put("0293", "公司选择错误");
        // 3001, 3002 and, further down, 0321 all map to the same message text.
        errorCode.put("3001", "填写人不能为空");
        errorCode.put("3002", "填写人不能为空");
        errorCode.put("3003", "反馈内容不得为空");
        errorCode.put("0321", "填写人不能为空");
        errorCode.put("0341", "主单单号不能为空");
        errorCode.put("0342", "用户代码不能为空");
        errorCode.put("0411", "发运单号不能为空");
        errorCode.put("0451", "文件为空");
        errorCode.put("0452", "申请已处理");
        errorCode.put("0453", "申请失败");
        errorCode.put("0471", "该文件还未申请");
        errorCode.put("0472", "文件申请未通过");
        errorCode.put("0473", "找不到此文件");
        errorCode.put("0541", "产品代码不得为空");
        errorCode.put("0531", "查询不到对应的信息");
        errorCode.put("1005", "图片格式错误");
        errorCode.put("1006", "图片上传错误");
        errorCode.put("1007", "图片上传失败");

        // Codes 1001 to 1007 are all present, split across two runs of puts, with 1005 to 1007
        // added before 1001 to 1004.
        errorCode.put("1001", "请求为空");
        errorCode.put("1002", "请求格式错误");
        errorCode.put("1003", "未找到服务号");
        errorCode.put("1004", "系统异常");
        errorCode.put("0601", "反馈提交失败");
    }

}
