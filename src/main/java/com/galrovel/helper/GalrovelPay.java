/*
 * Holds a fixed catalog of twelve purchasable items and starts payments for them. initProducts
 * fills billingcode, keyed by the same string stored in each ProductInfo.code, and onCreate
 * initialises the payment SDK with U3dPlugin's activity and its key. GalrovelPayBilling looks an
 * item up by code and hands its title, price string and code to Galrovel.pay. Only a successful
 * payment is reported back through U3dPlugin; failure and cancel just log. initProducts must run
 * before GalrovelPayBilling, since billingcode is null until then.
 */
package com.galrovel.helper;

import com.galrovel.android.sdk.user.Galrovel;
import com.galrovel.android.sdk.user.callback.GalrovelPayCallback;

import java.util.HashMap;

public class GalrovelPay
{
    //变量
    public static HashMap<String, ProductInfo> billingcode;

    //初始化计费点
    public static void initProducts()
    {
        billingcode = new HashMap<String, ProductInfo>();
        // Each entry sets title and dec to the same text, and sets priceStr to a two-decimal
        // string that is passed unchanged to the payment call.
        ProductInfo productDetail = new ProductInfo();
        // The code must equal the map key below, because the lookup uses the key while the payment
        // call sends code.
        productDetail.code = "coin_pack_1";
        productDetail.title = "6,000金币";
        productDetail.dec = "6,000金币";
        productDetail.priceStr = "6.00";
        billingcode.put("coin_pack_1", productDetail);

        ProductInfo productDetail1 = new ProductInfo();
        productDetail1.code = "coin_pack_2";
        productDetail1.title = "18,900金币";
        productDetail1.dec = "18,900金币";
        productDetail1.priceStr = "18.00";
        billingcode.put("coin_pack_2", productDetail1);

        ProductInfo productDetail2 = new ProductInfo();
        productDetail2.code = "coin_pack_3";
        productDetail2.title = "33,000金币";
        productDetail2.dec = "33,000金币";
        productDetail2.priceStr = "30.00";
        billingcode.put("coin_pack_3", productDetail2);


        ProductInfo productDetail3 = new ProductInfo();
        productDetail3.code = "coin_pack_4";
        productDetail3.title = "81,600金币";
        productDetail3.dec = "81,600金币";
        productDetail3.priceStr = "68.00";
        billingcode.put("coin_pack_4", productDetail3);

        ProductInfo productDetail4 = new ProductInfo();
        productDetail4.code = "coin_pack_5";
        productDetail4.title = "257,400金币";
        productDetail4.dec = "257,400金币";
        productDetail4.priceStr = "198.00";
        billingcode.put("coin_pack_5", productDetail4);

        ProductInfo productDetail5 = new ProductInfo();
        productDetail5.code = "coin_pack_6";
        productDetail5.title = "627,200金币";
        productDetail5.dec = "627,200金币";
        productDetail5.priceStr = "448.00";
        billingcode.put("coin_pack_6", productDetail5);


        // Entries 7 to 12 are not coin packs but keep the coin_pack_N key scheme, so callers must
        // request them by these keys.
        ProductInfo productDetail6 = new ProductInfo();
        productDetail6.code = "coin_pack_7";
        productDetail6.title = "抽取1次";
        productDetail6.dec = "抽取1次";
        productDetail6.priceStr = "1.00";
        billingcode.put("coin_pack_7", productDetail6);

        ProductInfo productDetail7 = new ProductInfo();
        productDetail7.code = "coin_pack_8";
        productDetail7.title = "限时新手礼包";
        productDetail7.dec = "限时新手礼包";
        productDetail7.priceStr = "2.00";
        billingcode.put("coin_pack_8", productDetail7);

        ProductInfo productDetail8 = new ProductInfo();
        productDetail8.code = "coin_pack_9";
        productDetail8.title = "歌曲畅玩礼包";
        productDetail8.dec = "歌曲畅玩礼包";
        productDetail8.priceStr = "30.00";
        billingcode.put("coin_pack_9", productDetail8);

        ProductInfo productDetail9 = new ProductInfo();
        productDetail9.code = "coin_pack_10";
        productDetail9.title = "歌曲关卡";
        productDetail9.dec = "歌曲关卡";
        productDetail9.priceStr = "2.00";
        billingcode.put("coin_pack_10", productDetail9);

        ProductInfo productDetail10 = new ProductInfo();
        productDetail10.code = "coin_pack_11";
        productDetail10.title = "复活1次";
        productDetail10.dec = "复活1次";
        productDetail10.priceStr = "1.00";
        billingcode.put("coin_pack_11", productDetail10);

        ProductInfo productDetail11 = new ProductInfo();
        productDetail11.code = "coin_pack_12";
        productDetail11.title = "折扣歌曲关卡";
        productDetail11.dec = "折扣歌曲关卡";
        productDetail11.priceStr = "1.00";
        billingcode.put("coin_pack_12", productDetail11);
    }

    //创建计费点
    public static void onCreate()
    {
        //初始化计费SDK
        Galrovel.initGalrovelOnlineSDK(U3dPlugin.getActivity());
        Galrovel.setGalrovelSdkKey("YOUR_GALROVEL_SDK_KEY");
    }

    //计费接口
    public static void GalrovelPayBilling(String strProduct)
    {
        // strProduct must be a key added in initProducts. An unknown key returns null, and the
        // field reads on the next line then throw NullPointerException.
        ProductInfo product = billingcode.get(strProduct);
        Logger.LogError("galrovelPay" + " ======= " + product.title + "====" + product.priceStr + "======" + product.code + "===" + strProduct + "");

        //开始支付
        Galrovel.pay(U3dPlugin.getActivity(), "alipay", "电音超跑", "beatracer", product.title, product.priceStr, product.code, new GalrovelPayCallback()
        {
            //支付成功
            public void paySuccess(String moneyCallBack, String productIDCallBack)
            {
                Logger.LogError("GalrovelPay" + " ======= 支付成功 :" + moneyCallBack + " , code :" + productIDCallBack);
                // "2" marks success; the product ID comes from the SDK callback rather than from
                // strProduct.
                U3dPlugin.Android_BillingCallBack("2", productIDCallBack);
            }

            //支付失败
            public void payFail(String moneyCallBack, String paywayCallBack)
            {
                //返回 支付失败
                Logger.LogError("GalrovelPay" + " ======= 支付失败s=" + moneyCallBack);
                // Failure and cancel only log, so U3dPlugin receives no billing callback for them.
                Logger.LogError("GalrovelPay" + " ======= 支付失败s1=" + paywayCallBack);
                Logger.LogError("GalrovelPay" + " ======= 支付失败");
            }

            //取消支付
            public void payCancel()
            {
                //返回支付取消
                Logger.LogError("GalrovelPay" + " ======= 支付取消");
            }
        });
    }
}
