/*
 * Uploads payment results stored in the order table and deletes each row once the server accepts
 * it. Each call to report reads the table and splits the rows into union-pay and other orders. It
 * posts the other orders first in a background task, then the union orders in a second task. The
 * final callback of each attempt sets isReportSuccess and calls checkNeedReportAgainOrNot. That
 * method either starts another attempt or stops the service, so attempts never overlap.
 */
package com.galrovel.android.sdk.user;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.galrovel.android.sdk.user.utils.DBHelper;
import com.galrovel.android.sdk.user.utils.JSONBuilder;
import com.galrovel.android.sdk.user.utils.JSONParser;
import com.galrovel.android.sdk.user.utils.LogUtils;
import com.galrovel.android.sdk.user.utils.MapBuilder;
import com.galrovel.android.sdk.user.utils.SPValueHandler;
import com.galrovel.android.sdk.user.utils.StreamParser;
import com.galrovel.android.sdk.user.utils.TimeFormatter;
import com.galrovel.android.sdk.user.utils.WebMethodHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class OrderReportService extends Service{

    private static final String TAG= "report_order_service";
    /**
     * Counts the attempts in the current cycle; it is reset to 0 whenever new orders are flagged
     * for reporting.
     */
    private int retryNum;
    /**
     * Set by the last callback of each attempt and read by checkNeedReportAgainOrNot to decide
     * whether to retry.
     */
    private boolean isReportSuccess;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        retryNum=0;
        isReportSuccess=false;
        // The service has no binding and ends only through stopSelf in checkNeedReportAgainOrNot.
        report();
    }

    private void report(){
        retryNum++;
        // The flag is cleared before the table is read, so an order flagged while this attempt
        // runs sets it again and forces another pass.
        SPValueHandler.setIsOrderReportNeeded(getApplicationContext(),false);
        List<Map<String,String>> reportOrderData= DBHelper.queryOrderTable(getApplicationContext());
        // An empty table counts as a successful attempt.
        if(reportOrderData.size()==0) {
            LogUtils.v(TAG,"没有需要上报的订单信息");
            isReportSuccess=true;
            checkNeedReportAgainOrNot();
        }else{
            LogUtils.v(TAG,"进行第"+retryNum+"次上报尝试");
            LogUtils.v(TAG,"需要上报的订单信息："+reportOrderData.toString());
            final List<Map<String,String>> normalOrderList=new ArrayList<Map<String,String>>();//除了银联支付订单之外的需要上报的订单
            final List<Map<String,String>> unionPayOrderList=new ArrayList<Map<String,String>>();//银联支付订单
            classifyOrderList(reportOrderData,normalOrderList,unionPayOrderList);
            if(normalOrderList.size()!=0){
                LogUtils.v(TAG,"需要上报的订单（不包含银联支付产生的订单）："+normalOrderList);
                // Normal orders are posted one at a time off the main thread; union orders are
                // handled only in onPostExecute, after this batch has finished.
                new AsyncTask<Void,Void,List<Map<String,String>>>(){
                    @Override
                    protected List<Map<String,String>> doInBackground(Void... params) {
                        List<Map<String,String>> orderIDFailList=new ArrayList<Map<String, String>>();
                        for(int i=0;i<normalOrderList.size();i++){
                            Map<String,String> orderItem=normalOrderList.get(i);
                            WebMethodHandler.ResultObject resultObject=WebMethodHandler.accessWebByPost(getApplicationContext(),
                                    "http://g.account.sdkhost.example/alipay/report/beatracer",
                                    JSONBuilder.buildJSONWithSign(MapBuilder.buildMap(
                                            new String[]{"action","userid","orderid","paymoney","paypattern","payresult","paytime"},
                                            new Object[]{"reportResult",orderItem.get("uid"),orderItem.get("id"),orderItem.get("money"),orderItem.get("payType"),orderItem.get("result"),orderItem.get("payTime")})
                                    ).toString());
                            try {
                                // A row is removed only when the status is 0, a stream is present
                                // and the parsed errno is 0; any other result, or a JSONException,
                                // keeps the row and adds it to the failed list.
                                if (resultObject.getStatus()==0&&resultObject.getInputStream()!=null&& JSONParser.buildJSON(StreamParser.parseStream(resultObject.getInputStream())).getInt("errno")==0) {
                                    DBHelper.removeItemFromOrderTable(getApplicationContext(), orderItem.get("id"));
                                }else{
                                    orderIDFailList.add(orderItem);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                orderIDFailList.add(orderItem);
                            }
                        }
                        return orderIDFailList;
                    }

                    @Override
                    protected void onPostExecute(List<Map<String,String>> result) {
                        // This reflects only the normal batch; the union batch that follows can
                        // only turn it to false.
                        if(result.size()==0){
                            isReportSuccess=true;
                        }else{
                            isReportSuccess=false;
                        }
                        if(unionPayOrderList.size()!=0){
                            LogUtils.v(TAG,"需要上报的银联订单："+String.valueOf(unionPayOrderList));
                            new AsyncTask<Void,Void,List<Map<String,String>>>() {

                                @Override
                                protected List<Map<String, String>> doInBackground(Void... params) {
                                    List<Map<String,String>> orderIDFailList=new ArrayList<Map<String, String>>();
                                    for (Map<String,String> item:unionPayOrderList) {
                                        String orderID=item.get("id");
                                        // payTime is stored as milliseconds and formatted with
                                        // format3 for the merchantOrderTime field.
                                        String time= TimeFormatter.format3(Long.parseLong(item.get("payTime")));
                                        String result=item.get("result");
                                        WebMethodHandler.ResultObject resultObject=WebMethodHandler.accessWebByPost(getApplicationContext(),
                                                "http://op.sdkhost.example/onlinepay/unionpay/QueryService.php",
                                                new String[]{"orderid","merchantOrderTime","payresult"},
                                                new String[]{orderID,time,result});
                                        // A union order counts as reported when the status is 0;
                                        // the response body is not read.
                                        if (resultObject.getStatus()!=0) {
                                            orderIDFailList.add(item);
                                        }else{
                                            DBHelper.removeItemFromOrderTable(getApplicationContext(),item.get("id"));
                                        }
                                    }
                                    return orderIDFailList;
                                }

                                @Override
                                protected void onPostExecute(List<Map<String,String>> result) {
                                    super.onPostExecute(result);
                                    if(result.size()!=0){
                                        isReportSuccess=false;
                                    }
                                    checkNeedReportAgainOrNot();
                                }
                            }.execute();
                        }else{
                            checkNeedReportAgainOrNot();
                        }
                    }
                }.execute();
            }else{
                LogUtils.v(TAG,"只有银联订单需要上报，需要上报的银联订单信息："+unionPayOrderList);
                // Only union orders exist in this attempt, so their result alone decides
                // isReportSuccess.
                new AsyncTask<Void,Void,List<Map<String,String>>>() {

                    @Override
                    protected List<Map<String, String>> doInBackground(Void... params) {
                        List<Map<String,String>> failedIDList=new ArrayList<Map<String, String>>();
                        for (Map<String, String> item : unionPayOrderList) {
                            String orderID = item.get("id");
                            String time = TimeFormatter.format3(Long.parseLong(item.get("payTime")));
                            String result = item.get("result");
                            WebMethodHandler.ResultObject resultObject = WebMethodHandler.accessWebByPost(getApplicationContext(),
                                    "http://op.sdkhost.example/onlinepay/unionpay/QueryService.php",
                                    new String[]{"orderid", "merchantOrderTime", "payresult"},
                                    new String[]{orderID, time, result});
                            if (resultObject.getStatus() != 0) {
                                failedIDList.add(item);
                            } else {
                                DBHelper.removeItemFromOrderTable(getApplicationContext(), orderID);
                            }
                        }
                        return failedIDList;
                    }

                    @Override
                    protected void onPostExecute(List<Map<String,String>> result) {
                        super.onPostExecute(result);
                        if(result.size()==0){
                            LogUtils.v(TAG,"没有其他订单&没有上报失败的银联订单，那么上报成功");
                            isReportSuccess=true;
                        }else{
                            isReportSuccess=false;
                        }
                        checkNeedReportAgainOrNot();
                    }
                }.execute();
            }
        }
    }

    /**
     * Both output lists are cleared before filling; each row's payType is parsed as an int, so a
     * stored "10" goes to the union list and any other number goes to the normal list.
     */
    private void classifyOrderList(List<Map<String,String>> totalOrderList,List<Map<String,String>> normalOrderList,List<Map<String,String>> unionPayOrderList){
        normalOrderList.clear();
        unionPayOrderList.clear();
        for (Map<String,String> item:totalOrderList) {
            if(Integer.parseInt(item.get("payType"))== Galrovel.PAY_TYPE_UNION){
                unionPayOrderList.add(item);
            }else{
                normalOrderList.add(item);
            }
        }
    }

    private void checkNeedReportAgainOrNot(){
        LogUtils.v(TAG,"该次订单上报操作完成，检查是否需要立即执行下一次订单上报操作...");
        // A new flag takes priority over the retry limit and starts a fresh cycle at attempt 1.
        if(SPValueHandler.isOrderReportNeeded(getApplicationContext())) {
            LogUtils.v(TAG,"有新的订单数据需要被上报，清空重试次数，然后立即进行上报");
            retryNum = 0;
            report();
        }else if(!isReportSuccess&&retryNum<=3){
            LogUtils.v(TAG,"上次订单上报失败，而且没有超过重试次数，立即进行上报");
            report();
        }else{
            LogUtils.v(TAG,"上次订单上报成功，或者超过了重试次数，结束订单上报服务");
            // Rows that still failed stay in the table for a later start of this service.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
