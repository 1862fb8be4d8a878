/*
 * Redeems a code string against a remote endpoint. CreateConvert runs on a new thread and sends a
 * form POST carrying the key, the code, a timestamp from GetDateTime as galrovel_uid, and an MD5
 * signature from md5Summary; it then parses the JSON reply. Each data item is reported to
 * U3dPlugin as "2|name|count|true" only when errno is 0, the reply's sign equals the MD5 of its
 * code plus Sign_str, and data is non-empty. The failure branches and the IOException and
 * JSONException handlers report "1|1|1". Callbacks run on the background thread, not the caller's.
 */
package com.galrovel.helper;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalrovelConvert
{
    //定义常量
    private static final String convertPath = "http://cdkey.example/newCdkey/exchange.php";
    private static final String galrovel_key = "YOUR_GALROVEL_SDK_KEY";
    private static final String Tag = " ====== GalrovelConvert";
    private static final String Sign_str = "YOUR_GALROVEL_SIGN_SECRET";

    //兑换兑换码
    public static void CreateConvert(final String cdKey)
    {
        //在新线程中发送兑换请求
        new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    Log.e(Tag, "开始请求了");
                    URL url = new URL(convertPath);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Only the read is bounded, at 5000 ms. A timeout throws
                    // SocketTimeoutException, which is an IOException, so it ends in the "1|1|1"
                    // handler.
                    httpURLConnection.setReadTimeout(5000);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    // 设置http post请求头的Content-type属性
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    //拼接post请求数据
                    String galrovel_uid = GetDateTime();
                    // The sign input is the key, code, timestamp and Sign_str joined in that order
                    // with no separators; reordering them or adding separators changes the digest.
                    StringBuilder StrKey = new StringBuilder();
                    StrKey.append(galrovel_key);
                    StrKey.append(cdKey);
                    StrKey.append(galrovel_uid);
                    StrKey.append(Sign_str);

                    String strSign = md5Summary(StrKey.toString());

                    // Fields are appended as given with no URL encoding, so the form body carries
                    // cdKey exactly as it was passed in.
                    StringBuilder postData = new StringBuilder();
                    postData.append("galrovel_key=").append(galrovel_key);
                    postData.append("&cdkey=").append(cdKey);
                    postData.append("&galrovel_uid=").append(galrovel_uid);
                    postData.append("&sign=").append(strSign);

                    //写长度
                    httpURLConnection.setRequestProperty("Content-Length", String.valueOf(postData.length()));
                    //写数据
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(postData.toString().getBytes());
                    outputStream.close();

                    //获得响应的状态码
                    int code = httpURLConnection.getResponseCode();
                    // Any status other than 200 reports "1|1|1" without a toast, unlike the JSON
                    // failure branches.
                    if (code == 200)
                    {
                        Log.e(Tag, "读取数据了");
                        //读取数据
                        InputStream is = httpURLConnection.getInputStream();
                        byte[] buffer = new byte[2048];
                        int len = 0;
                        StringBuilder sb = new StringBuilder();
                        // Appends chunks of up to 2048 bytes until read returns -1 at the end of
                        // the stream.
                        while ((len = is.read(buffer)) > 0)
                        {
                            sb.append(new String(buffer, 0, len));
                        }
                        is.close();

                        //json数据解析
                        JSONObject userJson = new JSONObject(sb.toString());
                        int errno = userJson.getInt("errno");
                        Log.e(Tag, "错误码 :" + errno);
                        if (errno == 0)
                        {
                            String Jsoncode = userJson.getString("code");
                            String JsonSerSign = userJson.getString("sign");
                            //计算返回数据的签名
                            String JsonSign = md5Summary(Jsoncode + Sign_str);
                            Log.e(Tag, " 是否相等：" + JsonSign + "====" + JsonSerSign);
                            //判断是否相等
                            if (JsonSign.equals(JsonSerSign) && userJson.getJSONArray("data").length() > 0)
                            {
                                JSONArray data = userJson.getJSONArray("data");
                                Log.e(Tag, " 长度：" + data.length());

                                //解析数据
                                for (int i = 0; i < data.length(); i++)
                                {
                                    JSONObject json = data.getJSONObject(i);
                                    String name = json.getString("name");
                                    String count = json.getString("count");

                                    //开始调用c#，成功了
                                    U3dPlugin.Android_ConvertCodeCallBack("2|" + name + "|" + count + "|true");
                                    //提示成功了
                                    Helper.ShowToast("兑换成功");
                                }
                            }
                            else
                            {
                                U3dPlugin.Android_ConvertCodeCallBack("1|1|1");
                                Helper.ShowToast("兑换失败");
                            }
                        }
                        else
                        {
                            //失败了
                            U3dPlugin.Android_ConvertCodeCallBack("1|1|1");
                            //提示兑换失败
                            Helper.ShowToast("兑换失败");
                        }
                        Log.e(Tag, sb.toString());
                    }
                    else
                    {
                        //失败了
                        U3dPlugin.Android_ConvertCodeCallBack("1|1|1");
                        Log.e(Tag, "失败");
                    }
                    httpURLConnection.disconnect();
                }
                catch (IOException e)
                {
                    //失败
                    U3dPlugin.Android_ConvertCodeCallBack("1|1|1");
                    Log.e(Tag, "失败======");
                }
                catch (JSONException e)
                {
                    //失败
                    U3dPlugin.Android_ConvertCodeCallBack("1|1|1");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 说明:计算字符串的md5值
     * 计算后长度为32位的md5值
     *
     * @return 32位md5值
     */
    public static String md5Summary(String md5str)
    {
        if (md5str == null)
        {
            return null;
        }
        //定义一个字节数组
        byte[] byteArray = null;
        try
        {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            //重置摘要
            md.reset();
            // 添加要进行计算摘要的信息, 使用 utf-8 编码
            md.update(md5str.getBytes("utf-8"));
            // 得到该摘要
            byteArray = md.digest();
        }
        catch (NoSuchAlgorithmException e)
        {
            return md5str; //返回原字符串
        }
        catch (UnsupportedEncodingException e)
        {
            return md5str; //返回原字符串
        }

        // 将摘要字节数组转换为十六进制字符串
        StringBuffer md5StrBuff = new StringBuffer();
        // Masking with 0xFF maps each signed byte to 0..255, so a byte of -1 becomes "ff". Values
        // below 16 give one hex digit and are padded: 0x0A gives "a", which is written as "0a".
        for (int i = 0; i < byteArray.length; i++)
        {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
            {
                //生成签名字符串
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            }
            else
            {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString();
    }

    //获取当前的日期时间
    private static String GetDateTime()
    {
        // The pattern has no separator between day and hour, so removing "-" and ":" leaves 14
        // digits in yyyyMMddHHmmss order, in the device's default time zone. Resolution is one
        // second, so two calls in the same second give the same uid.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");//设置日期格式
        String datestr = df.format(new Date());// new Date()为获取当前系统时间
        datestr = datestr.replace("-", "");
        datestr = datestr.replace(":", "");
        Logger.LogError("获取当前时间：" + datestr);
        //返回一个日期
        return datestr;
    }
}
