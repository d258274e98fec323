/*
 * Declares the client side of a store-operations backend, with one HTTP request per abstract
 * method, covering users, branches, attendance, duty, schedules, coupons, costs, income, carts,
 * orders, deliveries and settings. Retrofit builds the implementation at runtime. Most requests go
 * to app.aspx with the module m and action a fixed in the path, and each @Query argument is
 * appended URL-encoded in declaration order. @Multipart methods send each RequestBody as a named
 * form part. Calls share no state; each method returns an unexecuted Call that the caller must
 * execute or enqueue once, and the converter on the Retrofit instance parses the reply into the
 * declared wrapper.
 */
package com.evletix.http;

import com.evletix.model.BranchModel;
import com.evletix.model.CostModel;
import com.evletix.model.CostTicketModel;
import com.evletix.model.DeliveryBean;
import com.evletix.model.DeliveryNameModel;
import com.evletix.model.DutyModel;
import com.evletix.model.EmployeeModel;
import com.evletix.model.IncomeModel;
import com.evletix.model.IncomeUserModel;
import com.evletix.model.OrderDetailBean;
import com.evletix.model.PreModel;
import com.evletix.model.PrizeBranchModel;
import com.evletix.model.PrizeModel;
import com.evletix.model.ResultBranchModel;
import com.evletix.model.ResultListModel;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultRefeshModel;
import com.evletix.model.ResultStrModel;
import com.evletix.model.ResultVersionModel;
import com.evletix.model.SaleCountModel;
import com.evletix.model.SignModel;
import com.evletix.model.UserListModel;
import com.evletix.model.bean.ResultStringModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Holds only abstract request declarations and no fields, so one Retrofit-created instance can
 * serve the whole app. Relative paths here resolve against the base URL given when that instance
 * is built. A returned Call runs once only, so a retry needs clone() or a fresh method call.
 * Several actions are declared twice with different reply wrappers or argument shapes. Callers
 * pick the name or Java overload that matches how they want the reply typed.
 */
public interface HttpSerives {

    /********************************************************************************************/

    /**
     * 版本检查接口
     */
    @GET("apiv2/app/check?appKey=YOUR_APP_KEY&_api_key=YOUR_API_KEY")
    Call<ResultRefeshModel<ResultVersionModel>> version();

    /********************************************************************************************/

    /**
     * 用户注册接口
     *
     * @param user_tel       用户手机（用户登录名）
     * @param user_name      用户姓名
     * @param user_province  所在省
     * @param user_city      所在市
     * @param user_district  所在县
     * @param user_addr      详细地址
     * @param user_phone     联系电话
     * @param user_email     电子邮箱
     * @param user_qq        QQ
     * @param role_id        岗位编号
     */

    @GET("app.aspx?m=user&a=save")
    Call<ResultModel> addUser(@Query("user_tel") String user_tel, @Query("user_name") String user_name,
                              @Query("user_province") String user_province, @Query("user_city") String user_city,
                              @Query("user_district") String user_district, @Query("user_addr") String user_addr,
                              @Query("user_phone") String user_phone, @Query("user_email") String user_email,
                              @Query("user_qq") String user_qq, @Query("role_id") String role_id,
                              @Query("t") String t);

    /**
     * 用户修改接口
     *
     * @param id             用户ID(新增时id=0)
     * @param user_tel       用户手机（用户登录名）
     * @param user_name      用户姓名
     * @param user_province  所在省
     * @param user_city      所在市
     * @param user_district  所在县
     * @param user_addr      详细地址
     * @param user_phone     联系电话
     * @param user_email     电子邮箱
     * @param user_qq        QQ
     * @param role_id        岗位编号
     */

    @GET("app.aspx?m=user&a=save")
    Call<ResultModel> saveUser(@Query("id") String id,
                               @Query("user_tel") String user_tel, @Query("user_name") String user_name,
                               @Query("user_province") String user_province, @Query("user_city") String user_city,
                               @Query("user_district") String user_district, @Query("user_addr") String user_addr,
                               @Query("user_phone") String user_phone, @Query("user_email") String user_email,
                               @Query("user_qq") String user_qq, @Query("role_id") String role_id,
                               @Query("t") String t);

    /**
     * 删除用户接口
     *
     * @param id 用户编号
     */

    @GET("app.aspx?m=user&a=delete")
    Call<ResultModel> deleteUser(@Query("id") String id,
                                 @Query("t") String t);


    /**
     * 用户登录接口
     *
     * @param app      是否获取 app 相关配置
     * @param username 用户名
     * @param password 密码
     */
    @GET("app.aspx?m=user&a=login")
    Call<ResultStringModel> loginEx(@Query("app") String app, @Query("username") String username,
                                    @Query("password") String password);

    /**
     * 用户登录接口
     *
     * @param app      是否获取 app 相关配置
     * @param username 用户名
     * @param password 密码
     */
    @GET("app.aspx?m=user&a=login")
    Call<ResultObjectModel> login(@Query("app") String app, @Query("username") String username,
                                  @Query("password") String password);

    /**
     * Looks up a user by phone number alone. Unlike most declarations here it passes no t
     * argument, so the URL is just app.aspx?m=user&a=info&user_tel=<value>. The reply is parsed
     * into the untyped ResultObjectModel, so the caller reads fields from it by hand.
     */
    @GET("app.aspx?m=user&a=info")
    Call<ResultObjectModel> userinfo(@Query("user_tel") String user_tel);

    /**
     * Same user module as userinfo but the msg action, again keyed only by phone number and sent
     * without t. With a phone value of 123 the request becomes app.aspx?m=user&a=msg&user_tel=123.
     */
    @GET("app.aspx?m=user&a=msg")
    Call<ResultObjectModel> usermsg(@Query("user_tel") String user_tel);

    /**
     * Sends user_id, user_tel and code to the msg_sign action, appended after a=msg_sign in that
     * declaration order. If an argument is null, Retrofit drops that pair from the URL instead of
     * sending the text null. A missing code therefore shows up on the server as an absent key.
     */
    @GET("app.aspx?m=user&a=msg_sign")
    Call<ResultObjectModel> msg_sign(@Query("user_id") String user_id,
                                     @Query("user_tel") String user_tel,
                                     @Query("code") String code);

    /**
     * Carries the same user_id, user_tel and code trio as msg_sign, plus a password, all in the
     * query string of a GET. Retrofit percent-encodes each value, so characters such as &, = or
     * spaces inside the password reach the server intact instead of splitting the query.
     */
    @GET("app.aspx?m=user&a=forget")
    Call<ResultObjectModel> userforget(@Query("user_id") String user_id,
                                       @Query("user_tel") String user_tel,
                                       @Query("code") String code,
                                       @Query("password") String password);


    /**
     * 锁定用户接口
     *
     * @param id        用户编号
     * @param user_lock 锁定（1-锁定，0-解锁）
     */

    @GET("app.aspx?m=user&a=lock")
    Call<ResultModel> lockUser(@Query("id") String id, @Query("user_lock") String user_lock,
                               @Query("t") String t);

    /**
     * 重置密码接口
     *
     * @param id 要重置密码的用户编号
     */

    @GET("app.aspx?m=user&a=password")
    Call<ResultModel> password(@Query("id") String id, @Query("t") String t);

    /**
     * 员工列表接口
     *
     * @param page 页码
     * @param size 每页显示条数
     */

    @GET("app.aspx?m=user&a=list")
    Call<ResultListModel<UserListModel>> userList(@Query("branchid") String branchid, @Query("page") String page,
                                                  @Query("size") String size, @Query("t") String t);

    /**
     * 员工列表接口
     *
     * @param page 页码
     * @param size 每页显示条数
     */

    @GET("app.aspx?m=user&a=list")
    Call<ResultObjectModel> userListObject(@Query("branchid") String branchid, @Query("page") String page,
                                           @Query("size") String size, @Query("t") String t);

    /**
     * 切换当班员接口
     */

    @GET("app.aspx?m=user&a=job")
    Call<ResultStrModel> changejob(@Query("id") String id, @Query("branch_id") String branch_id, @Query("role_id") String role_id,
                                   @Query("t") String t);

    /**
     * Fetches the role list for the given id with the same id-plus-t shape as the neighbouring
     * branch lookups. The action here is rolelist, and the reply stays in the untyped wrapper.
     */
    @GET("app.aspx?m=user&a=rolelist")
    Call<ResultObjectModel> rolelist(@Query("id") String id, @Query("t") String t);

    /**
     * Sends a user id and a branch id to the position action as a GET, with user_id first,
     * branch_id second and t last. Passing null for either id removes that pair from the query
     * string entirely rather than sending an empty value.
     */
    @GET("app.aspx?m=user&a=position")
    Call<ResultObjectModel> userposition(@Query("user_id") String user_id,
                                         @Query("branch_id") String branch_id,
                                         @Query("t") String t);

    /**
     * 门店切换接口
     *
     */

    @GET("app.aspx?m=user&a=branch")
    Call<ResultListModel<BranchModel>> allbranch(@Query("id") String id,
                                                 @Query("t") String t);

    /**
     * 门店切换接口
     *
     */

    @GET("app.aspx?m=user&a=branch")
    Call<ResultObjectModel> allbranchobject(@Query("id") String id,
                                            @Query("t") String t);


    /**
     * Takes the same arguments as allbranchobject but targets the branch_v2 action. Switching a
     * caller between the two changes only which server action answers, not what the caller passes.
     */
    @GET("app.aspx?m=user&a=branch_v2")
    Call<ResultObjectModel> allbranchobjectv2(@Query("id") String id,
                                              @Query("t") String t);

    /**
     * 门店切换接口
     *
     */

    @GET("app.aspx?m=user&a=branch")
    Call<ResultModel<ResultBranchModel>> branch(@Query("id") String id,
                                                @Query("t") String t);
    /**
     * 工资发放页面
     */

    @GET("app.aspx?m=pay&a=duty")
    Call<ResultObjectModel> payDuty(@Query("last_id") String lastId, @Query("t") String t);

    /**
     * 工资发放页面
     */

    @GET("app.aspx?m=pay&a=duty_date")
    Call<ResultObjectModel> duty_date(@Query("t") String t);

    /**
     * Sends a client id and an alias to the gtAlisa action. The Java parameter is named clientId
     * while the wire key is client_id. Renaming the Java parameter therefore has no effect on the
     * request, whereas editing the annotation string changes the key the server sees.
     */
    @GET("app.aspx?m=user&a=gtAlisa")
    Call<ResultObjectModel> gtAlisa(@Query("client_id") String clientId, @Query("alias") String alias,
                                    @Query("t") String t);

    /**
     * 工资记录接口
     *
     * @param page 页码
     * @param size 每页显示条数
     */

    @GET("app.aspx?m=pay")
    Call<ResultObjectModel> payList(@Query("search_status") String search_status, @Query("page") String page,
                                    @Query("size") String size, @Query("t") String t);

    /**
     * 线下支付方式
     */

    @GET("app.aspx?m=orders&a=paytype")
    Call<ResultObjectModel> payList(@Query("branch_id") String branch_id, @Query("t") String t);

    /**
     * 工资报表接口
     */

    @GET("app.aspx?m=pay&a=report")
    Call<ResultObjectModel> payReport(@Query("t") String t);

    /**
     * 处理异常接口
     */

    @GET("app.aspx?m=pay&a=revoke")
    Call<ResultObjectModel> revoke(@Query("p") String p,
                                   @Query("t") String t);

    /**
     * 标记异常接口
     */

    @Multipart
    @POST("app.aspx?m=pay&a=except")
    Call<ResultObjectModel> except(@Part("id") RequestBody id,
                                   @Part("pic") RequestBody pic,
                                   @Part("remark") RequestBody remark, @Part("t") RequestBody t);

    //////////////////////////////////////////////////////////////////////////////////////////
    //变更密码

    /**
     * 变更密码
     */
    @GET("app.aspx?m=user&a=changepwd")
    Call<ResultObjectModel> changepwd(@Query("pwd_old") String pwd_old, @Query("pwd_new") String pwd_new,
                                      @Query("pwd_confirm") String pwd_confirm, @Query("t") String t);

//////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取店铺岗位
     */
    @GET("app.aspx?m=common&a=branchrole")
    Call<ResultObjectModel> commonbranchrole(@Query("t") String t);

    /**
     * 获取店铺岗位
     */
    @GET("app.aspx?m=common&a=branchrole")
    Call<ResultObjectModel> branchrole(@Query("t") String t);


    /**
     * 获取款式分类列表接口
     */
    @GET("app.aspx?m=prod&a=sort")
    Call<ResultObjectModel> sort(@Query("t") String t);

    /**
     * 创建支付宝收款二维码接口
     */
    @GET("app.aspx?m=pay&a=create")
    Call<ResultObjectModel> paycreate(@Query("code") String code,
                                      @Query("sort") String sort,
                                      @Query("amount") String amount,
                                      @Query("t") String t);

    /*************************************************************/

    /**
     * 我的门店信息接口
     */
    @GET("app.aspx?m=branch&a=allcount")
    Call<ResultStrModel> allcount(@Query("type") String type,
                                  @Query("branchid") String branchid,
                                  @Query("t") String t);

    /**
     * Returns ResultStrModel like monthallcount and allcount, unlike salescount, which uses a
     * typed ResultModel. It takes a branch id but no type argument, so the URL reads
     * app.aspx?m=branch&a=lastmonthallcount&branchid=<id>&t=<t>.
     */
    @GET("app.aspx?m=branch&a=lastmonthallcount")
    Call<ResultStrModel> lastmonthallcount(@Query("branchid") String branchid,
                                           @Query("t") String t);

    /**
     * 我的门店信息接口
     */

    @GET("app.aspx?m=branch&a=salescount")
    Call<ResultModel<SaleCountModel>> salescount(@Query("t") String t);

    /**
     * 我的门店信息接口
     */
    @GET("app.aspx?m=branch&a=monthallcount")
    Call<ResultStrModel> monthallcount(@Query("branchid") String branchid,
                                       @Query("t") String t);

    /**
     * 我的门店信息接口
     */
    @GET("app.aspx?m=branch&a=member")
    Call<ResultStrModel> branchmember(@Query("t") String t);

    /**
     * 我的门店信息接口
     */
    @GET("app.aspx?m=branch&a=shuibacount")
    Call<ResultStrModel> shuibacount(@Query("type") String type,
                                     @Query("branchid") String branchid,
                                     @Query("t") String t);

    /**
     * 我的门店信息接口
     */
    @GET("app.aspx?m=branch&a=shangpincount")
    Call<ResultStrModel> shangpincount(@Query("type") String type,
                                       @Query("branchid") String branchid,
                                       @Query("t") String t);

    /**
     * 我的门店信息接口
     */
    @GET("app.aspx?m=branch&a=wangfeicount")
    Call<ResultStrModel> wangfeicount(@Query("type") String type,
                                      @Query("branchid") String branchid,
                                      @Query("t") String t);

    /**
     * 我的门店信息接口
     */
    @GET("app.aspx?m=branch&a=onlinecount")
    Call<ResultObjectModel> onlinecount(@Query("t") String t);


    /*************************************************************/

    /**
     * 商品列表接口
     */

    @GET("app.aspx?m=prod&a=list")
    Call<ResultObjectModel> commity(@Query("page") String page,
                                    @Query("size") String size,
                                    @Query("search_idx") String search_idx,
                                    @Query("t") String t);

    /**
     * 商品列表接口  搜索
     */

    @GET("app.aspx?m=prod&a=list")
    Call<ResultObjectModel> commitySearch(@Query("page") String page,
                                          @Query("size") String size,
                                          @Query("search_keyword") String search_keyword,
                                          @Query("t") String t);


    /*************************************************************/

    /**
     * 获取门店拓展接口
     */
    @GET("app.aspx?m=businessclient&a=branchsort")
    Call<ResultObjectModel> businessclientbranchsort(@Query("t") String t);

    /**
     * 门店拓展列表
     */
    @GET("app.aspx?m=businessclient&a=list")
    Call<ResultObjectModel> businessclientlist(@Query("page") String page,
                                               @Query("size") String size,
                                               @Query("t") String t);

    /**
     * 门店拓展列表
     */
    @GET("app.aspx?m=businessclient&a=branchlist")
    Call<ResultObjectModel> businessclientbranchlist(@Query("type") String type,
                                                     @Query("branch_id") String branch_id,
                                                     @Query("page") String page,
                                                     @Query("size") String size,
                                                     @Query("t") String t);

    /**
     * 门店拓展列表
     */
    @GET("app.aspx?m=businessclient&a=number")
    Call<ResultObjectModel> businessclientnumber(@Query("t") String t);

    /**
     * 获取门店拓展接口
     */
    @GET("app.aspx?m=businessclient&a=makeprodsort")
    Call<ResultObjectModel> businessclientmakeprodsort(@Query("t") String t);

    /**
     * 获取门店拓展接口
     */
    @GET("app.aspx?m=businessclient&a=pricelevel")
    Call<ResultObjectModel> businessclientpricelevel(@Query("t") String t);


    /**
     * 新增门店
     */
    @GET("app.aspx?m=businessclient&a=save")
    Call<ResultObjectModel> businessclientsave(@Query("id") String id,
                                               @Query("user_name") String user_name,
                                               @Query("user_tel") String user_tel,
                                               @Query("user_phone") String user_phone,
                                               @Query("user_qq") String user_qq,
                                               @Query("user_email") String user_email,
                                               @Query("branch_lv") String branch_lv,
                                               @Query("sort_id") String sort_id,
                                               @Query("makeprod_sort") String makeprod_sort,
                                               @Query("purchase") String purchase,
                                               @Query("branch_pay") String branch_pay,
                                               @Query("t") String t);

    /**
     * 优惠券列表接口
     */
    @GET("app.aspx?m=coupon&a=canGet")
    Call<ResultObjectModel> branchcanGet(@Query("page") String page,
                                         @Query("size") String size,
                                         @Query("type") String type,
                                         @Query("status") String status,
                                         @Query("t") String t);

    /**
     * 优惠券分类接口
     */
    @GET("app.aspx?m=coupon&a=cpType")
    Call<ResultObjectModel> branchcpType(@Query("t") String t);

    /**
     * 优惠券保存接口
     */
    @GET("app.aspx?m=coupon&a=savecoupons")
    Call<ResultObjectModel> branchsavecoupons(@Query("name") String name,
                                              @Query("type") String type,
                                              @Query("amount") String amount,
                                              @Query("cnts") String cnts,
                                              @Query("quantity") String quantity,
                                              @Query("describe") String describe,
                                              @Query("get_beg") String get_beg,
                                              @Query("get_end") String get_end,
                                              @Query("use_beg") String use_beg,
                                              @Query("use_end") String use_end,
                                              @Query("min_amount") String min_amount,
                                              @Query("mult") String mult,
                                              @Query("is_pub") String is_pub,
                                              @Query("role_id") String role_id,
                                              @Query("t") String t);

    /**
     * 通过发券码领取优惠券
     */
    @GET("app.aspx?m=coupon&a=getcoupons")
    Call<ResultObjectModel> branchgetcoupons(@Query("p_key") String p_key,
                                             @Query("t") String t);


    /**
     * 生成发券码代码
     */
    @GET("app.aspx?m=coupon&a=gencode")
    Call<ResultObjectModel> branchgencode(@Query("p_key") String p_key,
                                          @Query("t") String t);

    /**
     * 通过发券码领取优惠券详情
     */
    @GET("app.aspx?m=coupon&a=hasdetails")
    Call<ResultObjectModel> hasdetails(@Query("page") String page,
                                       @Query("size") String size,
                                       @Query("status") String status,
                                       @Query("p_key") String p_key,
                                       @Query("t") String t);

    /*************************************************************/
    /**
     *  商家优惠券
     */

    /**
     * 商家 活动 列表
     */
    @GET("app.aspx?m=act&a=lst")
    Call<ResultObjectModel> actlst(@Query("is_pub") String is_pub,
                                   @Query("branch_id") String branch_id,
                                   @Query("act_type") String act_type,
                                   @Query("t") String t,
                                   @Query("page") String page,
                                   @Query("size") String size);

    /**
     * 商家 活动 重置
     */
    @GET("app.aspx?m=act&a=reset")
    Call<ResultObjectModel> actreset(@Query("act_id") String act_id,
                                     @Query("t") String t);

    /**
     * 商家 优惠券 列表
     */
    @GET("app.aspx?m=coupon&a=cplst")
    Call<ResultObjectModel> couponcplst(@Query("page") String page,
                                        @Query("size") String size,
                                        @Query("act_id") String act_id,
                                        @Query("t") String t);

    /**
     * 商家 已使用的 优惠券 列表
     */
    @GET("app.aspx?m=coupon&a=uselst")
    Call<ResultObjectModel> couponuselst(@Query("page") String page,
                                         @Query("size") String size,
                                         @Query("act_id") String act_id,
                                         @Query("t") String t);




    /*************************************************************/

    /**
     * 获取优惠券历史记录接口
     */
    @GET("app.aspx?m=coupon&a=n_history")
    Call<ResultObjectModel> couponhistory_n(@Query("source") String source,
                                          @Query("beg_time") String beg_time,
                                          @Query("end_time") String end_time,
                                          @Query("page") String page,
                                          @Query("size") String size,
                                          @Query("t") String t);

    /*************************************************************/

    /**
     * 获取优惠券历史记录接口
     */
    @GET("app.aspx?m=coupon&a=history")
    Call<ResultObjectModel> couponhistory(@Query("page") String page,
                                          @Query("size") String size,
                                          @Query("t") String t);

    /*************************************************************/

    /**
     * 获取优惠券详情接口
     */
    @GET("app.aspx?m=coupon&a=detail")
    Call<ResultObjectModel> coupondetail(@Query("key") String key,
                                         @Query("t") String t);

    /*************************************************************/

    /**
     * 获取优惠券使用接口
     */
    @GET("app.aspx?m=coupon&a=use")
    Call<ResultObjectModel> couponuse(@Query("key") String key,
                                      @Query("t") String t);

    /*************************************************************/
    /**
     * 考勤列表接口
     *
     */

    @GET("app.aspx?m=attend&a=list")
    Call<ResultModel<SignModel>> attend(@Query("t") String t);


    /**
     * 获取员工考勤当班接口
     */
    @GET("app.aspx?m=attend&a=currentAttend")
    Call<ResultObjectModel> attendcurrentAttend(@Query("t") String t);

    /**
     * 获取员工考勤当班统计接口
     */
    @GET("app.aspx?m=attend&a=sign_info")
    Call<ResultObjectModel> attendsign_info(@Query("branch_id") String branch_id,
                                           @Query("user_id") String user_id,
                                           @Query("t") String t);

    /**
     * 获取考勤图片接口
     *
     */

    @Multipart
    @POST("app.aspx?m=attend&a=sign")
    Call<ResultModel> sign(@Part("id") RequestBody id,
                           @Part("coords") RequestBody coords,
                           @Part("addr") RequestBody addr,
                           @Part("file\"; filename=\"image.png") RequestBody file,
                           @Part("t") RequestBody t);

    /**
     * 员工签到
     */
    @Multipart
    @POST("app.aspx?m=attend&a=msign")
    Call<ResultObjectModel> attendmsign(@Part("in_remark") RequestBody in_remark,
                                        @Part("branch_id") RequestBody branch_id,
                                        @Part("coords") RequestBody coords,
                                        @Part("addr") RequestBody addr,
                                        @Part("photo") RequestBody photo,
                                        @Part("user_id") RequestBody user_id,
                                        @Part("t") RequestBody t);

    /**
     * 员工签退
     */
    @Multipart
    @POST("app.aspx?m=attend&a=nsign")
    Call<ResultObjectModel> attendnsign(@Part("branch_id") RequestBody branch_id,
                                        @Part("coords") RequestBody coords,
                                        @Part("addr") RequestBody addr,
                                        @Part("photo") RequestBody photo,
                                        @Part("user_id") RequestBody user_id,
                                        @Part("t") RequestBody t);


    /**
     * 获取员工考勤岗位接口
     */
    @GET("app.aspx?m=attend&a=role")
    Call<ResultObjectModel> attendrole(@Query("branch_id") String branch_id,
                                      @Query("t") String t);

    /**
     * 获取员工考勤排班人员接口
     */
    @GET("app.aspx?m=attend&a=taskuser")
    Call<ResultObjectModel> attendtaskuser(@Query("branch_id") String branch_id,
                                      @Query("role_id") String role_id,
                                      @Query("t") String t);


    /*************************************************************/
    /**
     * 获取员工考勤详细情况接口
     *
     */
    @GET("app.aspx?m=attend&a=sign_lst")
    Call<ResultObjectModel> attendsign_lst(@Query("user_id") String user_id,
                                            @Query("branch_id") String branch_id,
                                            @Query("month") String month,
                                            @Query("page") String page,
                                            @Query("size") String size,
                                            @Query("t") String t);

    /**
     * 员工考勤签退接口
     *
     */
    @Multipart
    @POST("app.aspx?m=attend&a=dissign")
    Call<ResultModel> attenddissign(@Part("branch_id") RequestBody branch_id,
                                    @Part("coords") RequestBody coords,
                                    @Part("addr") RequestBody addr,
                                    @Part("file\"; filename=\"image.png") RequestBody file,
                                    @Part("t") RequestBody t);

    /**
     * 员工考勤退班接口
     *
     */
    @Multipart
    @POST("app.aspx?m=attend&a=quit")
    Call<ResultModel> attendquit(@Part("id") RequestBody id,
                                 @Part("t") RequestBody t);

    /**
     * Multipart form of the mquit action that mixes a query argument with form parts. id travels
     * in the URL, while out_remark, branch_id, coords, addr, photo, user_id and t are named parts
     * of the body. Retrofit skips a part whose value is null, so a call with a null photo still
     * sends the other six parts.
     */
    @Multipart
    @POST("app.aspx?m=attend&a=mquit")
    Call<ResultObjectModel> mquit(@Query("id") String id,
                                  @Part("out_remark") RequestBody out_remark,
                                  @Part("branch_id") RequestBody branch_id,
                                  @Part("coords") RequestBody coords,
                                  @Part("addr") RequestBody addr,
                                  @Part("photo") RequestBody photo,
                                  @Part("user_id") RequestBody user_id,
                                  @Part("t") RequestBody t);

    /**
     * Overloads mquit with three String arguments for a plain GET on the same action. Java picks
     * this version when out_remark and t are Strings and the multipart one when they are
     * RequestBody values, so both request forms share one method name.
     */
    @GET("app.aspx?m=attend&a=mquit")
    Call<ResultObjectModel> mquit(@Query("id") String id,
                                  @Query("out_remark") String out_remark,
                                  @Query("t") String t);

    /*************************************************************/

    /**
     * 店铺排班列表接口
     */
    @GET("app.aspx?m=attend&a=datetask")
    Call<ResultObjectModel> taskdatetask(@Query("branchid") String branchid,
                                         @Query("date") String date,
                                         @Query("t") String t);

    /**
     * 员工排班批量保存接口
     */
    @GET("app.aspx?m=attend&a=taskbatchadd")
    Call<ResultObjectModel> taskbatchadd(@Query("user_id") String user_id,
                                         @Query("shifts") String shifts,
                                         @Query("batch_days") String batch_days,
                                         @Query("task_remark") String task_remark,
                                         @Query("batch_range") String batch_range,
                                         @Query("batch_shifts") String batch_shifts,
                                         @Query("title") String title,
                                         @Query("start") String start,
                                         @Query("t") String t);

    /**
     * 员工排班信息编辑接口
     */
    @GET("app.aspx?m=attend&a=taskupdate")
    Call<ResultObjectModel> taskupdate(@Query("id") String id,
                                       @Query("title") String title,
                                       @Query("start") String start,
                                       @Query("user_id") String user_id,
                                       @Query("task_beg") String task_beg,
                                       @Query("task_end") String task_end,
                                       @Query("task_remark") String task_remark,
                                       @Query("shifts_id") String shifts_id,
                                       @Query("t") String t);

    /**
     * 员工排班信息详情接口
     */
    @GET("app.aspx?m=attend&a=taskdetail")
    Call<ResultObjectModel> tasktaskdetail(@Query("id") String id,
                                           @Query("t") String t);

    /**
     * 员工排班信息删除接口
     */
    @GET("app.aspx?m=attend&a=taskdelete")
    Call<ResultObjectModel> tasktaskdelete(@Query("id") String id,
                                           @Query("t") String t);

    /**
     * Reads one schedule entry by id. It shares the schedule module with schedulelist and
     * schedulefinish below, and like them it returns the untyped wrapper.
     */
    @GET("app.aspx?m=schedule&a=detail")
    Call<ResultObjectModel> scheduledetail(@Query("id") String id,
                                           @Query("t") String t);

    /**
     * Pages through schedules with several filters, each a separate query pair in this order:
     * search_time, page, size, position, search_date, work_status, then t. A filter passed as null
     * is left out of the URL, so a call with only page and size set sends just those two plus t.
     */
    @GET("app.aspx?m=schedule&a=list")
    Call<ResultObjectModel> schedulelist(@Query("search_time") String search_time,
                                         @Query("page") String page,
                                         @Query("size") String size,
                                         @Query("position") String position,
                                         @Query("search_date") String search_date,
                                         @Query("work_status") String work_status,
                                         @Query("t") String t);

    /**
     * GET variant of schedulefinish in which photo is a String in the query string. This form can
     * carry only text for photo, not a file body, and the value is percent-encoded like every
     * other query argument.
     */
    @GET("app.aspx?m=schedule&a=finish")
    Call<ResultObjectModel> schedulefinish(@Query("id") String id,
                                           @Query("photo") String photo,
                                           @Query("t") String t);

    /**
     * Multipart POST to the same finish action as the GET overload above, with id, photo and t
     * each sent as a RequestBody part. The caller sets each part's media type when it builds the
     * RequestBody. Java chooses between the two schedulefinish overloads purely by argument types.
     */
    @Multipart
    @POST("app.aspx?m=schedule&a=finish")
    Call<ResultObjectModel> schedulefinish(@Part("id") RequestBody id,
                                           @Part("photo") RequestBody photo,
                                           @Part("t") RequestBody t);

    /**
     * 工作完成提交照片
     *
     */
    @Multipart
    @POST("app.aspx?m=work&a=workdone")
    Call<ResultObjectModel> workdonePhoto(@Part("id") RequestBody id,
                                          @Part("photo") RequestBody photo,
                                          @Part("t") RequestBody t);

    /**
     * 工作完成提交照片
     *
     */
    @GET("app.aspx?m=work&a=workdone")
    Call<ResultObjectModel> workdone(@Query("id") String id,
                                     @Query("photo") String photo,
                                     @Query("t") String t);

    /**
     * 店铺工作
     */

    @GET("app.aspx?m=work&a=list")
    Call<ResultObjectModel> worklist(@Query("branch_id") String branch_id,
                                     @Query("search_sort") String search_sort,
                                     @Query("search_status") String search_status,
                                     @Query("search_user") String search_user,
                                     @Query("page") String page,
                                     @Query("size") String size,
                                     @Query("t") String t);

    // 工作岗位筛选
    @GET("app.aspx?m=work&a=list")
    Call<ResultObjectModel> worklistRole(@Query("branch_id") String branch_id,
                                         @Query("search_sort") String search_sort,
                                         @Query("search_status") String search_status,
                                         @Query("search_role") String search_role,
                                         @Query("page") String page,
                                         @Query("size") String size,
                                         @Query("t") String t);
    /*
     *  获取全部工作任务
     */
    @GET("app.aspx?m=work&a=listall")
    Call<ResultObjectModel> worklistall(@Query("branch_id") String branch_id,
                                        @Query("search_beg") String search_beg,
                                        @Query("search_end") String search_end,
                                        @Query("search_status") String search_status,
                                        @Query("search_user") String search_user,
                                        @Query("page") String page,
                                        @Query("size") String size,
                                        @Query("t") String t);
    /**************************************************************/

    /**
     * 工作统计
     */

    @GET("app.aspx?m=work&a=report")
    Call<ResultObjectModel> workreport(@Query("t") String t);

    /**
     * 首页统计
     */
    @GET("app.aspx?m=user&a=sign")
    Call<ResultObjectModel> usersign(@Query("user_id") String user_id,
                                     @Query("t") String t);

    /**
     * 历史上班接口
     */
    @GET("app.aspx?m=duty&a=lastlist")
    Call<ResultObjectModel> dutylastlist(@Query("t") String t);

    /**
     * Fetches duty source data with only t. It sits with dutylastlist and dutydiytext in the duty
     * module, and all three return the untyped wrapper.
     */
    @GET("app.aspx?m=duty&a=source")
    Call<ResultObjectModel> dutysource(@Query("t") String t);

    /**
     * Takes only t, like dutysource. The endpoint has no typed model, so the caller must pull the
     * text it needs out of the ResultObjectModel itself.
     */
    @GET("app.aspx?m=duty&a=diytext")
    Call<ResultObjectModel> dutydiytext(@Query("t") String t);

    /**
     * 排班记录获取人员列表
     */
    @GET("app.aspx?m=user&a=onduty")
    Call<ResultListModel<EmployeeModel>> onduty(@Query("branch_id") String branch_id,
                                                @Query("t") String t);

    /**
     * 获取班次接口
     */
    @GET("app.aspx?m=duty&a=shifts")
    Call<ResultObjectModel> dutyshifts(@Query("date") String date,
                                       @Query("id") String id,
                                       @Query("t") String t);
    /**
     * 排班申请保存接口
     */
    @Multipart
    @POST("app.aspx?m=duty&a=save")
    Call<ResultObjectModel> dutysave(@Part("id") RequestBody id,
                                     @Part("branch_id") RequestBody branch_id,
                                     @Part("duty_day_str") RequestBody duty_day_str,
                                     @Part("shifts_id") RequestBody shifts_id,
                                     @Part("shifts_name") RequestBody shifts_name,
                                     @Part("user_id") RequestBody user_id,
                                     @Part("duty_beg_str") RequestBody duty_beg_str,
                                     @Part("duty_end_str") RequestBody duty_end_str,
                                     @Part("duty_wfsr") RequestBody duty_wfsr,
                                     @Part("duty_wfqsr") RequestBody duty_wfqsr,
                                     @Part("duty_wfsjsr") RequestBody duty_wfsjsr,
                                     @Part("duty_sbsr") RequestBody duty_sbsr,
                                     @Part("duty_sbqsr") RequestBody duty_sbqsr,
                                     @Part("duty_sbsjsr") RequestBody duty_sbsjsr,
                                     @Part("duty_sksr") RequestBody duty_sksr,
                                     @Part("duty_tgsr") RequestBody duty_tgsr,
                                     @Part("duty_spsr") RequestBody duty_spsr,
                                     @Part("duty_dksr") RequestBody duty_dksr,
                                     @Part("duty_qtsr") RequestBody duty_qtsr,
                                     @Part("duty_fyzc") RequestBody duty_fyzc,
                                     @Part("duty_cdk") RequestBody duty_cdk,
                                     @Part("duty_yjje") RequestBody duty_yjje,
                                     @Part("duty_sjje") RequestBody duty_sjje,
                                     @Part("duty_remark") RequestBody duty_remark,
                                     @Part("price") RequestBody price,
                                     @Part("making") RequestBody making,
                                     @Part("sorting") RequestBody sorting,
                                     @Part("lasting") RequestBody lasting,
                                     @Part("t") RequestBody t);
    /**
     * 排班申请保存接口
     */
    @Multipart
    @POST("app.aspx?m=duty&a=savelast")
    Call<ResultObjectModel> dutysavelast(@Part("data") RequestBody data,
                                         @Part("t") RequestBody t);

    /**
     * 排班列表接口
     */
    @GET("app.aspx?m=duty&a=list")
    Call<ResultListModel<DutyModel>> duty(@Query("branch_id") String branch_id,
                                          @Query("page") String page,
                                          @Query("size") String size,
                                          @Query("t") String t);

    /**
     * 排班列表接口
     */
    @GET("app.aspx?m=duty&a=list")
    Call<ResultObjectModel> dutylist(@Query("page") String page,
                                     @Query("size") String size,
                                     @Query("branch_id") String branch_id,
                                     @Query("t") String t);

    /**
     * 排班列表接口
     */
    @GET("app.aspx?m=duty&a=list")
    Call<ResultObjectModel> dutyList(@Query("branch_id") String branch_id,
                                     @Query("t") String t);

    /**
     *
     *               财务管理
     */

    /**
     * 今日财务接口收入笔数
     */
    @GET("app.aspx?m=boss&a=incomenum")
    Call<ResultObjectModel> bossincomenum(@Query("t") String t);

    /**
     * 今日财务接口收入金额
     */
    @GET("app.aspx?m=boss&a=income")
    Call<ResultObjectModel> bossincome(@Query("t") String t);

    /**
     * 今日财务接口笔数
     */
    @GET("app.aspx?m=boss&a=outcomenum")
    Call<ResultObjectModel> bossoutcomenum(@Query("t") String t);

    /**
     * 今日财务接口
     */
    @GET("app.aspx?m=boss&a=outcome")
    Call<ResultObjectModel> bossoutcome(@Query("t") String t);

    /**
     * 今日财务接口
     */
    @GET("app.aspx?m=boss&a=balance")
    Call<ResultObjectModel> bossbalance(@Query("t") String t);

    /**
     * 今日财务接口
     */
    @GET("app.aspx?m=boss&a=balancenew")
    Call<ResultObjectModel> bossbalancenew(@Query("t") String t);

    /**
     * bossnum and bossnum_new below take identical arguments and differ only in the action name,
     * num versus num_new. A caller can move from one to the other without changing anything it
     * passes.
     */
    @GET("app.aspx?m=boss&a=num")
    Call<ResultObjectModel> bossnum(@Query("t") String t);

    /**
     * Counterpart of bossnum that calls the num_new action, with the same single t argument and
     * the same untyped reply wrapper.
     */
    @GET("app.aspx?m=boss&a=num_new")
    Call<ResultObjectModel> bossnum_new(@Query("t") String t);

    /**
     * Pages the boss attendance view with date, user and status filters ahead of paging. With page
     * 1, size 20 and a null search_user, the URL is
     * ...&a=attend&search_date=<d>&search_status=<s>&page=1&size=20&t=<t>, because Retrofit omits
     * the null search_user pair.
     */
    @GET("app.aspx?m=boss&a=attend")
    Call<ResultObjectModel> bossattend(@Query("search_date") String search_date,
                                       @Query("search_user") String search_user,
                                       @Query("search_status") String search_status,
                                       @Query("page") String page,
                                       @Query("size") String size,
                                       @Query("t") String t);

    /**
     * 今日财务接口
     */
    @GET("app.aspx?m=boss&a=month_data")
    Call<ResultObjectModel> month_data(@Query("search_beg") String beg,
                                       @Query("t") String t);

    /**
     * 申请提现接口
     */
    @GET("app.aspx?m=boss&a=applycash")
    Call<ResultObjectModel> bossapplycash(@Query("amount") String beg,
                                          @Query("cash_remark") String cash_remark,
                                          @Query("t") String t);

    /**
     *    提现记录接口
     */
    @GET("app.aspx?m=boss&a=withdrawlist")
    Call<ResultObjectModel> bosswithdrawlist(@Query("page") String page,
                                             @Query("size") String size,
                                             @Query("t") String t);
    /**
     *    最后邦主时间接口
     */
    @GET("app.aspx?m=boss&a=lastduty")
    Call<ResultObjectModel> bosslastduty(@Query("t") String t);


    /*************************************************************/
    /**
     * 商家消息
     */

    /**
     * 消息添加实体接口
     */
    @GET("app.aspx?m=book&a=add")
    Call<ResultObjectModel> bookadd(@Query("book_content") String book_content,
                                    @Query("book_parent") String book_parent,
                                    @Query("user_name") String user_name,
                                    @Query("t") String t);

    /**
     * 消息实体列表
     */
    @GET("app.aspx?m=book&a=list")
    Call<ResultObjectModel> booklist(@Query("id") String id,
                                     @Query("page") String page,
                                     @Query("size") String size,
                                     @Query("t") String t);


    /**
     * 消息实体列表
     */
    @GET("app.aspx?m=book&a=list")
    Call<ResultObjectModel> booklistparent(@Query("parent") String parent,
                                           @Query("page") String page,
                                           @Query("size") String size,
                                           @Query("t") String t);

    /*************************************************************/

    @GET("app.aspx?m=boss&a=htype")
    Call<ResultObjectModel> hardwarehtype(@Query("t") String t);

    /*************************************************************/
    /**
     * 财务图表统计
     */
    @GET("app.aspx?m=managefinance&a=financechart")
    Call<ResultObjectModel> financechart(@Query("date_beg") String date_beg,
                                         @Query("date_end") String date_end,
                                         @Query("t") String t);

    /**
     * 收入 账户处理
     */
    @GET("app.aspx?m=managefinance&a=financeincome")
    Call<ResultObjectModel> financeincome(@Query("t") String t);

    /**
     * 收入账户列表
     */
    @GET("app.aspx?m=managefinance&a=orderlist")
    Call<ResultObjectModel> managefinanceorderlist(@Query("page") String page,
                                                   @Query("size") String size,
                                                   @Query("type") String type,
                                                   @Query("date_beg") String date_beg,
                                                   @Query("date_end") String date_end,
                                                   @Query("t") String t);

    /**
     * 收入账户  充值
     */
    @GET("app.aspx?m=managefinance&a=confirm")
    Call<ResultObjectModel> managefinanceconfirm(@Query("id") String id,
                                                 @Query("t") String t);

    /*************************************************************/

    @GET("app.aspx?m=user&a=versionmodify")
    Call<ResultObjectModel> userversionmodify(@Query("app_version") String app_version,
                                              @Query("app_type") String app_type,
                                              @Query("t") String t);

    //提交网费
    @GET("app.aspx?m=cost&a=save")
    Call<ResultStrModel> saveCost(@Query("id") String id,
                                  @Query("branch_id") String branch_id,
                                  @Query("user_id") String user_id,
                                  @Query("cost_type") String cost_type,
                                  @Query("cost_type_str") String cost_type_str,
                                  @Query("cost_title") String cost_title,
                                  @Query("cost_money") String cost_money,
                                  @Query("cost_day_str") String cost_day_str,
                                  @Query("cost_remark") String cost_remark,
                                  @Query("t") String t);

    //网费费用发票
    @Multipart
    @POST("app.aspx?m=cost&a=uploadpic")
    Call<ResultStrModel> uploadpic(@Part("photo") RequestBody photo,
                                   @Part("pictype") RequestBody pictype,
                                   @Part("id") RequestBody id,
                                   @Part("t") RequestBody t);

    /*************************************************************/

    @GET("app.aspx?m=user&a=alias")
    Call<ResultObjectModel> alias(@Query("topic") String topic,
                                   @Query("aliases") String aliases);

    /**
     * Reads duty details for one day. The day string is sent in whatever format the caller
     * supplies, because the declaration converts nothing and Retrofit only percent-encodes it.
     */
    @GET("app.aspx?m=boss&a=duty_detail")
    Call<ResultObjectModel> duty_detail(@Query("duty_day") String duty_day,
                                        @Query("t") String t);

    /**
     * First of the five pr-module calls that follow. This one filters by year, and gd_pr_info
     * narrows the same data to a month; both return the untyped wrapper.
     */
    @GET("app.aspx?m=pr&a=gd_pr")
    Call<ResultObjectModel> prgd_pr(@Query("year") String year,
                                    @Query("t") String t);

    /**
     * Month-level companion of prgd_pr in the pr module. The month string passes through as text,
     * so its format is set by the caller.
     */
    @GET("app.aspx?m=pr&a=gd_pr_info")
    Call<ResultObjectModel> gd_pr_info(@Query("month") String month,
                                       @Query("t") String t);

    /**
     * Calls the pr module's gd action with no filter beyond t, unlike prgd_pr and gd_pr_info,
     * which take a year or a month.
     */
    @GET("app.aspx?m=pr&a=gd")
    Call<ResultObjectModel> prgd(@Query("t") String t);

    /**
     * Same shape as prgd, only t, but it targets the she action of the pr module.
     */
    @GET("app.aspx?m=pr&a=she")
    Call<ResultObjectModel> prshe(@Query("t") String t);

    /**
     * Lists pr entries for a given pr value and year. Both are appended before t in declaration
     * order, for example ...&a=prlst&pr=<p>&year=<y>&t=<t>.
     */
    @GET("app.aspx?m=pr&a=prlst")
    Call<ResultObjectModel> prlst(@Query("pr") String pr,
                                  @Query("year") String year,
                                  @Query("t") String t);

    /**
     * 预下单接口
     *
     */
    @GET("pay.aspx?action=precreate")
    Call<ResultModel<PreModel>> precreate(@Query("order") String order,
                                          @Query("branch") String branch,
                                          @Query("body") String body,
                                          @Query("amount") String amount,
                                          @Query("mode") String mode);

    /**
     * Two overloads share the rep getlist action. This one sends only duty_id and t, and the next
     * adds oneKey. Calling the longer form with a null oneKey builds the same URL as this shorter
     * one, because Retrofit omits null query values.
     */
    @GET("app.aspx?m=rep&a=getlist")
    Call<ResultObjectModel> repgetlist(@Query("duty_id") String duty_id,
                                       @Query("t") String t);
    /**
     * Adds oneKey between duty_id and t, giving for example
     * app.aspx?m=rep&a=getlist&duty_id=5&oneKey=1&t=<t>. Java selects this overload by its
     * three-argument arity.
     */
    @GET("app.aspx?m=rep&a=getlist")
    Call<ResultObjectModel> repgetlist(@Query("duty_id") String duty_id,
                                       @Query("oneKey") String oneKey,
                                       @Query("t") String t);
    /**
     * 删除报修
     *
     */
    @GET("app.aspx?m=rep&a=del")
    Call<ResultObjectModel> repdel(@Query("id") String id,
                                   @Query("t") String t);

    /**
     * 维修列表
     *
     */
    @GET("app.aspx?m=rep")
    Call<ResultObjectModel> replist(@Query("page") String page,
                                    @Query("size") String size,
                                    @Query("t") String t);

    /**
     * Detail lookup in the rep module by record id. repout and repsure below take the same id, so
     * the three calls address the same record.
     */
    @GET("app.aspx?m=rep&a=detail")
    Call<ResultObjectModel> repdetail(@Query("id") String id,
                                      @Query("t") String t);

    /**
     * Calls the rep module's out action for one record id with no further data, returning the
     * untyped wrapper.
     */
    @GET("app.aspx?m=rep&a=out")
    Call<ResultObjectModel> repout(@Query("id") String id,
                                   @Query("t") String t);
    /**
     * Calls the sure action with an id and a free-text remark. The remark is percent-encoded into
     * the query string, so spaces and non-ASCII text reach the server unchanged, and a null remark
     * drops the pair.
     */
    @GET("app.aspx?m=rep&a=sure")
    Call<ResultObjectModel> repsure(@Query("id") String id,
                                    @Query("remark") String remark,
                                    @Query("t") String t);

    /**
     * 报损申请提单
     *
     */
    @Multipart
    @POST("app.aspx?m=rep&a=apply")
    Call<ResultObjectModel> repapply(
            @Part("prod_id") RequestBody prod_id,
            @Part("t") RequestBody t);

    /**
     * 报损申请提单
     *
     */
    @Multipart
    @POST("app.aspx?m=rep&a=reApply")
    Call<ResultObjectModel> repreApply(
            @Part("parent_id") RequestBody parent_id,
            @Part("prod_id") RequestBody prod_id,
            @Part("t") RequestBody t);

    /*************************************************************/
    /**
     *商家门店收支分析
     *
     */
    @GET("app.aspx?m=boss&a=outin")
    Call<ResultObjectModel> bossoutin(@Query("branchid") String branchid,
                                      @Query("t") String t);

    /**
     *商家月度分析
     *
     */
    @GET("app.aspx?m=boss&a=month_out")
    Call<ResultObjectModel> month_out(@Query("search_beg") String search_beg,
                                      @Query("t") String t);

    /**
     *商家月度分析
     *
     */
    @GET("app.aspx?m=boss&a=monthdata")
    Call<ResultObjectModel> bossmonthdata(@Query("search_beg") String search_beg,
                                          @Query("t") String t);

    /**
     * Same branchid-plus-t shape as bossoutin above but the inoutcome action. Both return the
     * untyped wrapper, so switching between them needs no change to parsing types.
     */
    @GET("app.aspx?m=boss&a=inoutcome")
    Call<ResultObjectModel> bossinoutcome(@Query("branchid") String branchid,
                                      @Query("t") String t);

    /**
     *商家 支出账户月度分析
     *
     */
    @GET("app.aspx?m=boss&a=wages_detail")
    Call<ResultObjectModel> wages_detail(@Query("id") String id,
                                         @Query("t") String t);

    /**
     *商家 支出账户年度分析
     *
     */
    @GET("app.aspx?m=boss&a=income_report")
    Call<ResultObjectModel> income_report(@Query("search_beg") String id,
                                         @Query("t") String t);


    /*************************************************************/

    @GET("app.aspx?m=branch&a=24honline")
    Call<ResultStrModel> branch24honline(@Query("t") String t);

    /**
     * Counterpart of branch24honline for the 3weekonline action. Both return ResultStrModel rather
     * than ResultObjectModel, so callers of either read the same wrapper type.
     */
    @GET("app.aspx?m=branch&a=3weekonline")
    Call<ResultStrModel> branch3weekonline(@Query("t") String t);

    /*************************************************************/
    /**
     * 购物车
     *
     */
    @GET("app.aspx?m=cart&a=add")
    Call<ResultModel> addCat(@Query("id") String id, @Query("total") String total,
                             @Query("t") String t);

    /**
     * Starts the cart calls: add, list, change, del, clear, order and confirm all target the cart
     * module as GETs with their values in the query string. This list call needs only t and
     * returns the untyped wrapper.
     */
    @GET("app.aspx?m=cart&a=list")
    Call<ResultObjectModel> cart(@Query("t") String t);

    /**
     * Changes a cart entry by id and total, the same argument pair as addCat but the change
     * action. total is declared as a String, so the caller decides how the number is formatted
     * before sending.
     */
    @GET("app.aspx?m=cart&a=change")
    Call<ResultModel> change(@Query("id") String id, @Query("total") String total,
                             @Query("t") String t);

    /**
     * Removes one cart entry by id. The raw ResultModel return gives the caller no typed payload,
     * only the fields the wrapper itself declares.
     */
    @GET("app.aspx?m=cart&a=del")
    Call<ResultModel> del(@Query("id") String id, @Query("t") String t);

    /**
     * Clears the cart with only t. Unlike del, it sends no id, so nothing in this request scopes
     * it to a single entry.
     */
    @GET("app.aspx?m=cart&a=clear")
    Call<ResultModel> clear(@Query("t") String t);

    /**
     * Calls the cart module's order action with only t. The reply comes back in the untyped
     * wrapper, leaving field extraction to the caller.
     */
    @GET("app.aspx?m=cart&a=order")
    Call<ResultObjectModel> order(@Query("t") String t);

    /**
     * Although placed among the cart calls, this targets the orders module's confirmprod action
     * for one id and returns the raw ResultModel.
     */
    @GET("app.aspx?m=orders&a=confirmprod")
    Call<ResultModel> confirmprod(@Query("id") String id, @Query("t") String t);


    /**
     * Calls cart confirm with a remark and a pay_type. An empty remark sends remark= in the URL,
     * while a null remark drops the pair altogether, so the two cases can reach the server
     * differently.
     */
    @GET("app.aspx?m=cart&a=confirm")
    Call<ResultObjectModel> confirm(@Query("remark") String remark, @Query("pay_type") String pay_type,
                                    @Query("t") String t);


    /**
     * Pages orders filtered by order_status. page, size and order_status are all strings, so
     * values such as "1" and "10" are passed as text and appended in that order before t.
     */
    @GET("app.aspx?m=orders&a=list")
    Call<ResultObjectModel> orders(@Query("page") String page, @Query("size") String size,
                                   @Query("order_status") String order_status,
                                   @Query("t") String t);

    /**
     * Unlike most lookups here, this declares a typed reply, ResultModel<OrderDetailBean>. The
     * configured converter therefore maps the payload straight into that bean instead of leaving
     * it untyped.
     */
    @GET("app.aspx?m=orders&a=detail")
    Call<ResultModel<OrderDetailBean>> detail(@Query("id") String id, @Query("t") String t);

    /**
     * Cancels one order by id through the orders module and returns the raw ResultModel.
     */
    @GET("app.aspx?m=orders&a=cancel")
    Call<ResultModel> cancel(@Query("id") String id, @Query("t") String t);


    /**
     * Replaces an order's remark. id and remark are appended in that order before t, and the
     * remark is percent-encoded so free text arrives intact.
     */
    @GET("app.aspx?m=orders&a=modifyremark")
    Call<ResultModel> modifyremark(@Query("id") String id, @Query("remark") String remark,
                                    @Query("t") String t);


    /**
     * Lists income types with only t. The income calls that follow mix typed list wrappers with
     * raw and untyped ones, depending on the action.
     */
    @GET("app.aspx?m=income&a=typelist")
    Call<ResultObjectModel> incometypelist(@Query("t") String t);

    /**
     * Pages income records into ResultListModel<IncomeModel>, so callers receive IncomeModel items
     * without casting.
     */
    @GET("app.aspx?m=income&a=list")
    Call<ResultListModel<IncomeModel>> income(@Query("page") String page,
                                              @Query("size") String size,
                                              @Query("t") String t);

    /**
     * Declared with the raw ResultListModel type. The branch list therefore has no compile-time
     * element type, and callers must cast whatever items they read from it.
     */
    @GET("app.aspx?m=income&a=branchlist")
    Call<ResultListModel> incomeBranch(@Query("page") String page,
                                       @Query("size") String size,
                                       @Query("t") String t);

    /**
     * Fetches one income record by id as a ResultStrModel rather than a typed model.
     */
    @GET("app.aspx?m=income&a=detail")
    Call<ResultStrModel> incomeDetail(@Query("id") String id, @Query("t") String t);

    /**
     * Saves an income entry as a GET with every field in the query string. The parameter names
     * reuse the cost_ prefix and match saveCost field for field, so the same set of form values
     * can feed either call.
     */
    @GET("app.aspx?m=income&a=save")
    Call<ResultStrModel> incomeSave(@Query("id") String id,
                                    @Query("branch_id") String branch_id,
                                    @Query("user_id") String user_id,
                                    @Query("cost_type") String cost_type,
                                    @Query("cost_type_str") String cost_type_str,
                                    @Query("cost_title") String cost_title,
                                    @Query("cost_money") String cost_money,
                                    @Query("cost_day_str") String cost_day_str,
                                    @Query("cost_remark") String cost_remark,
                                    @Query("t") String t);

    /**
     * Multipart POST to the same income save action as incomeSave. Only pics travels as a body
     * part; every other field stays a query parameter in the URL. Retrofit skips a null part, so a
     * null pics leaves the multipart body with no parts, and OkHttp refuses to build such a body.
     */
    @Multipart
    @POST("app.aspx?m=income&a=save")
    Call<ResultStrModel> incomeSaveNew(@Part("pics") RequestBody pics,
                                    @Query("id") String id,
                                    @Query("branch_id") String branch_id,
                                    @Query("user_id") String user_id,
                                    @Query("cost_type") String cost_type,
                                    @Query("cost_type_str") String cost_type_str,
                                    @Query("cost_title") String cost_title,
                                    @Query("cost_money") String cost_money,
                                    @Query("cost_day_str") String cost_day_str,
                                    @Query("cost_remark") String cost_remark,
                                    @Query("t") String t);

    /**
     * Pages income users for one branch into ResultListModel<IncomeUserModel>, with branch_id
     * first, then page, size and t.
     */
    @GET("app.aspx?m=income&a=userlist")
    Call<ResultListModel<IncomeUserModel>> incomeUser(@Query("branch_id") String branch_id,
                                                      @Query("page") String page,
                                                      @Query("size") String size,
                                                      @Query("t") String t);
    /**
     * Deletes one income record by id, returning the untyped wrapper rather than the ResultModel
     * used by incomeSave's sibling calls.
     */
    @GET("app.aspx?m=income&a=delete")
    Call<ResultObjectModel> incomedelete(@Query("id") String id,
                                        @Query("t") String t);


    /**
     * Pages prize records into ResultListModel<PrizeModel>, with page and size sent as text.
     */
    @GET("app.aspx?m=prize&a=list")
    Call<ResultListModel<PrizeModel>> prize(@Query("page") String page,
                                            @Query("size") String size,
                                            @Query("t") String t);

    /**
     * Lists branches for the prize module as PrizeBranchModel items, taking only t.
     */
    @GET("app.aspx?m=prize&a=branch")
    Call<ResultListModel<PrizeBranchModel>> prizeBranch(@Query("t") String t);

    /**
     * Lists users for one branch but reuses PrizeBranchModel as the element type. The converter
     * must therefore fit user entries into that same model.
     */
    @GET("app.aspx?m=prize&a=userlist")
    Call<ResultListModel<PrizeBranchModel>> prizeUser(@Query("branch_id") String branch_id,
                                                      @Query("t") String t);

    /**
     * Saves a prize with the selected branch, user, sort and type plus money and content. All
     * seven values go into the query string in this order before t, and prize_money is sent as
     * text exactly as the caller formats it.
     */
    @GET("app.aspx?m=prize&a=save")
    Call<ResultStrModel> prizeSave(@Query("id") String id,
                                   @Query("sel_branch") String sel_branch,
                                   @Query("sel_user") String sel_user,
                                   @Query("sel_sort") String sel_sort,
                                   @Query("sel_type") String sel_type,
                                   @Query("prize_money") String prize_money,
                                   @Query("prize_content") String prize_content,
                                   @Query("t") String t);

    /**
     * Deletes one prize by id, returning the untyped wrapper.
     */
    @GET("app.aspx?m=prize&a=delete")
    Call<ResultObjectModel> prizedelete(@Query("id") String id,
                                        @Query("t") String t);

    /**
     * Pages cost records into ResultListModel<CostModel>.
     */
    @GET("app.aspx?m=cost&a=list")
    Call<ResultListModel<CostModel>> cost(@Query("page") String page,
                                          @Query("size") String size,
                                          @Query("t") String t);

    /**
     * Multipart cost save at the saveNew action, laid out like incomeSaveNew: pics is the only
     * body part and the remaining fields are query parameters. A null pics leaves no parts at all,
     * which OkHttp rejects when the multipart body is built.
     */
    @Multipart
    @POST("app.aspx?m=cost&a=saveNew")
    Call<ResultStrModel> saveNew(@Part("pics") RequestBody pics,
                                    @Query("id") String id,
                                    @Query("branch_id") String branch_id,
                                    @Query("user_id") String user_id,
                                    @Query("cost_type") String cost_type,
                                    @Query("cost_type_str") String cost_type_str,
                                    @Query("cost_title") String cost_title,
                                    @Query("cost_money") String cost_money,
                                    @Query("cost_day_str") String cost_day_str,
                                    @Query("cost_remark") String cost_remark,
                                    @Query("t") String t);

    /**
     * 网费费用发票
     */
    @GET("app.aspx?m=cost&a=deletepic")
    Call<ResultObjectModel> costdeletepic(@Query("id") String id,
                                          @Query("t") String t);

    /**
     * Deletes a whole cost record by id, whereas costdeletepic above addresses a picture.
     */
    @GET("app.aspx?m=cost&a=delete")
    Call<ResultObjectModel> costdelete(@Query("id") String id,
                                       @Query("t") String t);

    /**
     * Lists cost types with only t, in the untyped wrapper.
     */
    @GET("app.aspx?m=cost&a=typelist")
    Call<ResultObjectModel> costtypelist(@Query("t") String t);

    /**
     * Reads one cost record by id, in the untyped wrapper.
     */
    @GET("app.aspx?m=cost&a=detail")
    Call<ResultObjectModel> costdetail(@Query("id") String id,
                                       @Query("t") String t);

    /**
     * Requests the zcticket data for a cost id. bxticket below takes the same id shape for a
     * different action.
     */
    @GET("app.aspx?m=cost&a=zcticket")
    Call<ResultObjectModel> costzcticket(@Query("id") String id,
                                         @Query("t") String t);

    /**
     * bxticket is declared twice. This version parses the reply as a list of CostTicketModel,
     * while costbxticket below hits the same action but keeps the untyped wrapper.
     */
    @GET("app.aspx?m=cost&a=bxticket")
    Call<ResultListModel<CostTicketModel>> bxticket(@Query("id") String id, @Query("t") String t);

    /**
     * Sends the same request as bxticket and differs only in the declared reply type, so the
     * caller chooses between typed items and raw access.
     */
    @GET("app.aspx?m=cost&a=bxticket")
    Call<ResultObjectModel> costbxticket(@Query("id") String id,
                                         @Query("t") String t);

    /**
     * Requests a cost file by id, with a min argument placed between id and t. The URL is
     * ...&a=file&id=<id>&min=<m>&t=<t>.
     */
    @GET("app.aspx?m=cost&a=file")
    Call<ResultObjectModel> costfile(@Query("id") String id,@Query("min") String min,
                                     @Query("t") String t);

    /**
     * Pages branch cost data using the raw ResultListModel type, like incomeBranch, so callers
     * cast the items they read.
     */
    @GET("app.aspx?m=cost&a=branch")
    Call<ResultListModel> costBranch(@Query("page") String page,
                                     @Query("size") String size,
                                     @Query("t") String t);

    /**
     * Reads delivery names from the orders module as DeliveryNameModel items, taking only t.
     */
    @GET("app.aspx?m=orders&a=deliveryjson")
    Call<ResultListModel<DeliveryNameModel>> deliveryjson(@Query("t") String t);

    /**
     * Lists deliveries for an id as DeliveryBean items.
     */
    @GET("app.aspx?m=delivery&a=list")
    Call<ResultListModel<DeliveryBean>> delivery(@Query("id") String id, @Query("t") String t);

    /**
     * Reads one delivery's detail by id, returning the raw ResultModel.
     */
    @GET("app.aspx?m=delivery&a=detail")
    Call<ResultModel> deliveryDetail(@Query("id") String id, @Query("t") String t);

    /**
     * Pages orders from the deliveryclient module, filtered by search_status.
     */
    @GET("app.aspx?m=deliveryclient&a=orderlist")
    Call<ResultObjectModel> deliveryclient(@Query("page") String page,
                                           @Query("size") String size,
                                           @Query("search_status") String search_status,
                                           @Query("t") String t);

    /**
     * Confirms a delivery. The key is delivery_id rather than id, matching
     * deliveryclientdeliverydetail below.
     */
    @GET("app.aspx?m=deliveryclient&a=confirmdelivery")
    Call<ResultObjectModel> deliveryclientconfirmdelivery(@Query("delivery_id") String delivery_id,
                                                          @Query("t") String t);

    /**
     * Reads delivery details keyed by delivery_id.
     */
    @GET("app.aspx?m=deliveryclient&a=deliverydetail")
    Call<ResultObjectModel> deliveryclientdeliverydetail(@Query("delivery_id") String delivery_id,
                                                         @Query("t") String t);

    /**
     * Pages the myclient action of the deliveryclient module with page and size.
     */
    @GET("app.aspx?m=deliveryclient&a=myclient")
    Call<ResultObjectModel> deliverymyclient(@Query("page") String page,
                                             @Query("size") String size,
                                             @Query("t") String t);

    /**
     * Reads one deliveryclient order by its id.
     */
    @GET("app.aspx?m=deliveryclient&a=orderdetail")
    Call<ResultObjectModel> deliveryorderdetail(@Query("id") String id,
                                                @Query("t") String t);

    /**
     * Calls the orderincome action with only t.
     */
    @GET("app.aspx?m=deliveryclient&a=orderincome")
    Call<ResultObjectModel> deliveryorderincome(@Query("t") String t);

    /**
     * Calls the salesmen action with only t.
     */
    @GET("app.aspx?m=deliveryclient&a=salesmen")
    Call<ResultObjectModel> deliverysalesmen(@Query("t") String t);

    /**
     * Unlike most declarations, t is not the last argument here. The URL order follows the
     * declaration: for example ...&a=out&id=7&t=<t>&prod=<p>.
     */
    @GET("app.aspx?m=deliveryclient&a=out")
    Call<ResultModel> ordersOut(@Query("id") String id,
                                @Query("t") String t,
                                @Query("prod") String prod);


    /**
     * Reads a duty record through the action detail1. The method name dutydetail does not spell
     * out that action string.
     */
    @GET("app.aspx?m=duty&a=detail1")
    Call<ResultObjectModel> dutydetail(@Query("id") String id,
                                     @Query("t") String t);

    /**
     * Deletes a duty record by id.
     */
    @GET("app.aspx?m=duty&a=delete")
    Call<ResultObjectModel> dutydelete(@Query("id") String id,
                                       @Query("t") String t);


    /**
     * Lists hardware filtered by board, cpu, gpu, eth and status. Any filter passed as null is
     * dropped, so a call with only status non-null yields
     * app.aspx?m=hardware&a=list&status=<s>&t=<t>.
     */
    @GET("app.aspx?m=hardware&a=list")
    Call<ResultObjectModel> hardware(@Query("search_board") String search_board,@Query("search_cpu") String search_cpu,
                                     @Query("search_gpu") String search_gpu,@Query("search_eth") String search_eth,
                                     @Query("status") String status,
                                     @Query("t") String t);

    /**
     * Calls the hardware accept action for one id.
     */
    @GET("app.aspx?m=hardware&a=accept")
    Call<ResultObjectModel> hardwareaccept(@Query("id") String id, @Query("t") String t);

    /**
     * Deletes a single hardware entry by id.
     */
    @GET("app.aspx?m=hardware&a=delete")
    Call<ResultObjectModel> hardwaredelete(@Query("id") String id, @Query("t") String t);

    /**
     * Uses the same delete action as hardwaredelete but sends ids instead of id. Several entries
     * travel in one string, joined in whatever form the caller builds, and Retrofit only
     * percent-encodes it.
     */
    @GET("app.aspx?m=hardware&a=delete")
    Call<ResultObjectModel> hardwaredeleteAll(@Query("ids") String ids, @Query("t") String t);

    /**
     * Reads one hardware entry's detail by id.
     */
    @GET("app.aspx?m=hardware&a=detail")
    Call<ResultObjectModel> hardwaredetail(@Query("id") String id, @Query("t") String t);

    /************************************************************************************/

    @GET("app.aspx?m=pay&a=query&v=2")
    Call<ResultObjectModel> payquery(@Query("id") String id,
                                     @Query("force") String force,
                                     @Query("t") String t);

    /**
     * Cancels a payment using both id and sn. Like payquery above, v=2 is fixed in the path, so
     * the server receives v, then id, sn and t.
     */
    @GET("app.aspx?m=pay&a=cancel&v=2")
    Call<ResultObjectModel> paycancel(@Query("id") String id,
                                      @Query("sn") String sn,
                                      @Query("t") String t);

    /**
     * Uploads a photo as a multipart part together with up_sort and parent_id parts, and returns
     * ResultStrModel. The part is named photo here, whereas commonuploadtest below sends the same
     * kind of argument under the name picArr.
     */
    @Multipart
    @POST("app.aspx?m=common&a=upload")
    Call<ResultStrModel> commonupload(@Part("photo") RequestBody photo,
                                      @Part("up_sort") RequestBody up_sort,
                                      @Part("parent_id") RequestBody parent_id,
                                      @Part("t") RequestBody t);

    /**
     * 多文件上传
     */
    @Multipart
    @POST("app.aspx?m=common&a=test")
    Call<ResultStrModel> commonuploadtest(@Part("picArr") RequestBody photo,
                                          @Part("up_sort") RequestBody up_sort,
                                          @Part("parent_id") RequestBody parent_id,
                                          @Part("t") RequestBody t);

    /**
     * 删除图片
     */
    @GET("app.aspx?m=common&a=deletepic")
    Call<ResultObjectModel> commondeletepic(@Query("id") String id,
                                            @Query("t") String t);


    /*************************************************************/

    /**
     * 在线支付商品订单
     */
    @GET("app.aspx?m=orders&a=pay")
    Call<ResultModel> ordersPay(@Query("id") String id, @Query("t") String t);

    /**
     * 通过微信支付宝支付后查询支付状态
     */
    @GET("app.aspx?m=orders&a=query")
    Call<ResultModel> query(@Query("sn") String sn);

    /**
     * 线下支付切换
     */
    @GET("app.aspx?m=orders&a=switchpay")
    Call<ResultObjectModel> switchpay(@Query("id") String id,@Query("pay_type") String pay_type,
                                      @Query("t") String t);

    /**
     * Sets the branch profile fields, each as text in the query string. Long profile text
     * therefore makes a long URL, with every character percent-encoded.
     */
    @GET("app.aspx?m=branch&a=setProfile")
    Call<ResultObjectModel> branchsetProfile(@Query("branch_profile") String branch_profile,
                                             @Query("speciality") String speciality,
                                             @Query("network_fee") String network_fee,
                                             @Query("branch_phone") String branch_phone,
                                             @Query("t") String t);

    /**
     * Reads back the branch profile that branchsetProfile writes.
     */
    @GET("app.aspx?m=branch&a=getProfile")
    Call<ResultObjectModel> branchgetProfile(@Query("t") String t);

    /**
     * Sends up to four image parts plus t. Retrofit skips null parts, so a caller can send some of
     * the four images and leave the rest null, and the t part keeps the multipart body from being
     * empty.
     */
    @Multipart
    @POST("app.aspx?m=branch&a=setLogo")
    Call<ResultObjectModel> setLogo(@Part("img_url_one") RequestBody img_url_one,
                                    @Part("img_url_two") RequestBody img_url_two,
                                    @Part("img_url_three") RequestBody img_url_three,
                                    @Part("img_url_four") RequestBody img_url_four,
                                    @Part("t") RequestBody t);

    /**
     * Pages branch notes for one branch, with page, size, branch_id and then t.
     */
    @GET("app.aspx?m=branch&a=notes")
    Call<ResultObjectModel> branchnotes(@Query("page") String page,
                                        @Query("size") String size,
                                        @Query("branch_id") String branch_id,
                                        @Query("t") String t);

    /**
     * Reads one note by note_id.
     */
    @GET("app.aspx?m=branch&a=note_detail")
    Call<ResultObjectModel> branchnote_detail(@Query("note_id") String note_id,
                                              @Query("t") String t);

    /**
     * Saves a note, sending note_id, branch_id, user_id, title, content and note_status in the
     * query string in that order. title and content are percent-encoded, so multi-line or
     * non-ASCII text survives.
     */
    @GET("app.aspx?m=branch&a=setNote")
    Call<ResultObjectModel> branchsetNote(@Query("note_id") String note_id,
                                          @Query("branch_id") String branch_id,
                                          @Query("user_id") String user_id,
                                          @Query("title") String title,
                                          @Query("content") String content,
                                          @Query("note_status") String note_status,
                                          @Query("t") String t);

    /**
     * Deletes one note by note_id.
     */
    @GET("app.aspx?m=branch&a=delNote")
    Call<ResultObjectModel> branchdelNote(@Query("note_id") String note_id,
                                          @Query("t") String t);


    /*************************************************************/

    /**
     * 获取店铺设置
     *
     */
    @GET("app.aspx?m=branch&a=getSetting")
    Call<ResultObjectModel> branchgetSetting(@Query("branch_id") String id, @Query("t") String t);


    /**
     * 设置店铺设置
     *
     */
    @POST("app.aspx?m=branch&a=setSetting")
    Call<ResultObjectModel> branchsetSetting(
            @Query("attend_switch") String attend_switch,
            @Query("attend_coords") String attend_coords,
            @Query("attend_range") String attend_range,
            @Query("effective_time") String effective_time,
            @Query("late_time") String late_time,
            @Query("absenteeism_time") String absenteeism_time,
            @Query("work_overtime") String work_overtime,
            @Query("isShow") String isShow,
            @Query("t") String t,
            @Query("branch_id") String branch_id);

    /**
     * Extended form of branchsetSetting for the same setSetting action. It is a POST with no body
     * argument, so Retrofit sends an empty request body and every value travels as a query
     * parameter. t and branch_id sit in the middle, before goods_orders, call_service, net_charge
     * and message_board, and the URL keeps that declaration order.
     */
    @POST("app.aspx?m=branch&a=setSetting")
    Call<ResultObjectModel> branchsetSettingPost(
            @Query("attend_switch") String attend_switch,
            @Query("attend_coords") String attend_coords,
            @Query("attend_range") String attend_range,
            @Query("branch_shifts_total") String branch_shifts_total,
            @Query("strict_attendance") String strict_attendance,
            @Query("effective_time") String effective_time,
            @Query("late_time") String late_time,
            @Query("absenteeism_time") String absenteeism_time,
            @Query("fore_shift") String fore_shift,
            @Query("middle_shift") String middle_shift,
            @Query("night_shift") String night_shift,
            @Query("isShow") String isShow,
            @Query("pos_open_min") String pos_open_min,
            @Query("pos_notice_open_") String pos_notice_open,
            @Query("first_online_pay") String first_online_pay,
            @Query("able_sale") String able_sale,
            @Query("open_online_pay") String open_online_pay,
            @Query("branch_content") String branch_content,
            @Query("pubwin") String pubwin,
            @Query("work_overtime") String work_overtime,
            @Query("t") String t,
            @Query("branch_id") String branch_id,
            @Query("goods_orders") String goods_orders,
            @Query("call_service") String call_service,
            @Query("net_charge") String net_charge,
            @Query("message_board") String message_board);

    /**
     * Reads the base settings section, which branch_base_setting_save writes back.
     */
    @GET("app.aspx?m=branch_attr&a=branch_base")
    Call<ResultObjectModel> branch_base_setting(@Query("t") String t);

    /**
     * Writes the base settings with type=0 fixed in the path, so one save action serves several
     * sections. The fifteen values follow in declaration order before t, and the body is empty
     * because no body part is declared. A null value, such as clear_beg, is omitted from the URL
     * rather than sent blank.
     */
    @POST("app.aspx?m=branch_attr&a=save&type=0")
    Call<ResultObjectModel> branch_base_setting_save(
            @Query("attend_switch") String attend_switch,
            @Query("attend_coords") String attend_coords,
            @Query("attend_range") String attend_range,
            @Query("effective_time") String effective_time,
            @Query("late_time") String late_time,
            @Query("absenteeism_time") String absenteeism_time,
            @Query("work_overtime") String work_overtime,
            @Query("isShow") String isShow,
            @Query("is_automation") String is_automation,
            @Query("is_clear") String is_clear,
            @Query("broadcast") String broadcast,
            @Query("takeaway_switch") String takeaway_switch,
            @Query("schedule_switch") String schedule_switch,
            @Query("clear_beg") String clear_beg,
            @Query("clear_end") String clear_end,
            @Query("t") String t);

    /**
     * Reads the client settings section, which branch_client_setting_save writes back.
     */
    @GET("app.aspx?m=branch_attr&a=branch_client")
    Call<ResultObjectModel> branch_client_setting(@Query("t") String t);

    /**
     * Saves the client settings through the shared save action with type=3 in the path. Nine
     * values precede t as query parameters, and the POST body is empty.
     */
    @POST("app.aspx?m=branch_attr&a=save&type=3")
    Call<ResultObjectModel> branch_client_setting_save(
            @Query("pos_open_min") String pos_open_min,
            @Query("pos_notice_open") String pos_notice_open,
            @Query("first_online_pay") String first_online_pay,
            @Query("open_online_pay") String open_online_pay,
            @Query("goods_orders") String goods_orders,
            @Query("call_service") String call_service,
            @Query("net_charge") String net_charge,
            @Query("message_board") String message_board,
            @Query("msg_reply") String msg_reply,
            @Query("t") String t);

    /**
     * Reads the assets section, which branch_assets_setting_save writes back.
     */
    @GET("app.aspx?m=branch_attr&a=branch_assets")
    Call<ResultObjectModel> branch_assets_setting(@Query("t") String t);

    /**
     * Saves the assets section with type=5 in the path. Six values precede t: gross_assets,
     * record_date, remark and three switches, all sent as query text.
     */
    @POST("app.aspx?m=branch_attr&a=save&type=5")
    Call<ResultObjectModel> branch_assets_setting_save(
            @Query("gross_assets") String gross_assets,
            @Query("record_date") String record_date,
            @Query("remark") String remark,
            @Query("sms_switch") String sms_switch,
            @Query("wx_switch") String wx_switch,
            @Query("email_switch") String email_switch,
            @Query("t") String t);

    /**
     * Reads the brief section of branch_attr with only t, in the untyped wrapper.
     */
    @GET("app.aspx?m=branch_attr&a=branch_brief")
    Call<ResultObjectModel> branch_brief_setting(@Query("t") String t);

    /**
     * Reads the image section of branch_attr with only t.
     */
    @GET("app.aspx?m=branch_attr&a=branch_img")
    Call<ResultObjectModel> branch_img_setting(@Query("t") String t);

    /**
     * Reads the net-fee section of branch_attr with only t.
     */
    @GET("app.aspx?m=branch_attr&a=branch_netfee")
    Call<ResultObjectModel> branch_netfee_setting(@Query("t") String t);

    /**
     * Reads the qrcode section of branch_attr with only t, the last of the section readers, which
     * all share this single-argument shape.
     */
    @GET("app.aspx?m=branch_attr&a=branch_qrcode")
    Call<ResultObjectModel> branch_qrcode_setting(@Query("t") String t);


    /***************排班管理***************/

    @GET("app.aspx?m=task&a=detail")
    Call<ResultObjectModel> taskdetail(@Query("id") String id,
                                    @Query("t") String t);

    /**************补班申请详情***************/
    // app.aspx?m=task&a=apply&id=1&t=t

    @GET("app.aspx?m=task&a=apply")
    Call<ResultObjectModel> taskapply(@Query("id") String id,
                                      @Query("t") String t);
    /**************拒绝补班申请***************/
    // app.aspx?m=task&a=refuse&id=1&t=t

    @GET("app.aspx?m=task&a=refuse")
    Call<ResultObjectModel> taskrefuse(@Query("id") String id,
                                       @Query("t") String t);

    /**************确认补班申请***************/

    @GET("app.aspx?m=task&a=refuseapply")
    Call<ResultObjectModel> taskrefuseapply(@Query("id") String id,
                                            @Query("remark") String remark,
                                            @Query("t") String t);

    /**************确认补班申请***************/
    // app.aspx?m=task&a=verify&id=1&remark=byu&t=t

    @GET("app.aspx?m=task&a=verify")
    Call<ResultObjectModel> taskverify(@Query("id") String id,
                                       @Query("remark") String remark,
                                       @Query("t") String t);

    /**************排班列表***************/
    // app.aspx?m=task&a=list&t=t
    @GET("app.aspx?m=task&a=list")
    Call<ResultObjectModel> tasklist(@Query("t") String t);

    /**************顶班申请***************/
    // app.aspx?m=task&a=dingban&task_id=13&t=t
    @GET("app.aspx?m=task&a=dingban")
    Call<ResultObjectModel> taskdingban(@Query("task_id") String task_id,
                                        @Query("t") String t);

    /**************换班申请***************/
    // app.aspx?m=task&a=huanban&task_id=2&t=t
    @GET("app.aspx?m=task&a=huanban")
    Call<ResultObjectModel> taskhuanban(@Query("task_id") String task_id,
                                        @Query("t") String t);

    /**************调班申请***************/
    // app.aspx?m=task&a=reqchange&task_id=2&totask_id=3&remark=byu&t=t
    @GET("app.aspx?m=task&a=reqchange")
    Call<ResultObjectModel> taskreqchange(@Query("task_id") String task_id,
                                          @Query("totask_id") String totask_id,
                                          @Query("remark") String remark,
                                          @Query("t") String t);

    /**************替班申请***************/
    @GET("app.aspx?m=task&a=substituting")
    Call<ResultObjectModel> tasksubstituting(@Query("task_id") String task_id,
                                             @Query("totask_id") String totask_id,
                                             @Query("remark") String remark,
                                             @Query("t") String t);

    /**************删除排班***************/
    @GET("app.aspx?m=task&a=delete")
    Call<ResultObjectModel> taskdelete(@Query("id") String id,
                                                @Query("t") String t);
}
