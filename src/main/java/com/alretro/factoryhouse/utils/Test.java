/*
 * Runs a manual check from main: a literal JSON array of posts is parsed into BBSAriBean objects
 * with GsonUtil, then the first item's okNumber and the list size are printed. Alongside sits a
 * DES-plus-URL-encoding pair. encodeStr encrypts with desKey and then URL-encodes as UTF-8, and
 * decodeStr undoes those steps in the opposite order with its own DesEncry. The static strings
 * hold sample payloads, some with JSON nested inside escaped string values.
 */
package com.alretro.factoryhouse.utils;

import com.alretro.factoryhouse.model.BBSAriBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class Test {
    static String imageUrl = "http://203.0.113.1:8088/gczj/2019.03.26/0f80502f86e640a28f98843a08564671.jpg";
    /**
     * Sample single-forum response; featuredFirstJson carries a JSON array serialized as a string,
     * so reaching its entries needs a second parse after the outer object is read.
     */
    static String bbsJson = "{\"bagBbsWithBLOBs\":{\"id\":1,\"bbsName\":\"箱包行业加油站\",\"bbsDesc\":\"中国箱包手袋皮具产业通讯录以及消息互通加油站,是为了方便大家相互联系，信息互通，达到箱包手袋产业资源共创、共享、共利、共赢，我们的精神：利他即为利己。提供一个自由、广阔的供应链资源交易和互助学习的平台！\",\"masterUser\":null,\"state\":1,\"memberNumber\":1021,\"aritcleNumber\":13,\"hotNumber\":10001,\"featuredFirstJson\":\"[{\\\"id\\\":\\\"dff5bcb96c9947c29518b0e739459f8a\\\",\\\"title\\\":\\\"示例企业总经理(张三)\\\",\\\"intro\\\":\\\"广州老牌优质箱包生产企业之一\\\",\\\"img\\\":\\\"http://203.0.113.1:8088/gczj/2019.03.09/88fab084872b3bd0bfd506f4851bd46d.jpg\\\"},{\\\"id\\\":\\\"72de1cc5da7b4af1b1a89bd2da3e1613\\\",\\\"title\\\":\\\"示例商行(李四)\\\",\\\"intro\\\":\\\"广州老牌优质箱包生产企业之一\\\",\\\"img\\\":\\\"http://203.0.113.1:8088/gczj/2019.03.09/88fab084872b3bd0bfd506f4851bd46d.jpg\\\"},{\\\"id\\\":\\\"10fa3c57e18a44d897b0d53d257b2f79\\\",\\\"title\\\":\\\"样本公司总经理(王五)\\\",\\\"intro\\\":\\\"广州老牌优质箱包生产企业之一\\\",\\\"img\\\":\\\"http://203.0.113.1:8088/gczj/2019.03.09/88fab084872b3bd0bfd506f4851bd46d.jpg\\\"}]\",\"choiceCommentsJson\":null}}";
    /**
     * Instance cipher used by encodeStr; the static decodeStr cannot reach it and builds its own.
     */
    private DesEncry des = new DesEncry();
    /**
     * Shared by both directions; decodeStr only recovers what encodeStr produced when both use
     * this same key.
     */
    private static String desKey = "CHANGEME";
    /**
     * Charset name passed to both URLEncoder and URLDecoder; the two must match for a round trip.
     */
    private static String encodeing = "utf-8";
    private byte[] encodeStr(String str) {
        try {
            // Encrypt first and URL-encode second, so the cipher text can travel inside a URL or
            // form body; decodeStr must undo these steps in reverse order.
            str = des.encode(desKey, str);
            str = URLEncoder.encode(str, encodeing);
        } catch (UnsupportedEncodingException e) {
            // If the charset is rejected, the stack trace is printed and the DES output is
            // returned without URL encoding.
            e.printStackTrace();
        }
        // getBytes uses the platform default charset; URL-encoded output is plain ASCII, so the
        // bytes match the encoded text.
        return str.getBytes();
    }


    //对字符串解码
    private static String decodeStr(String str){
        DesEncry des=new DesEncry();
        try {
            // java类解码用utf-8方式
            str = URLDecoder.decode(str, encodeing);
        } catch (Exception e) {
            // On a decoding failure the input passes on unchanged to the DES step.
            e.printStackTrace();
        }
        // Decrypts with the same key and reads the result as UTF-8 text.
        return des.decodeValueUTf8(desKey, str);
    }

    public static void main(String[] args) {
        // Three posts with ids 18, 16 and 17. In each, publishImg is a JSON array stored as a
        // string value, and in the first post its slashes carry extra escaping.
        String bbsListJsonStr = "[\n" +
                "      {\n" +
                "        \"id\": 18,\n" +
                "        \"bbsId\": 1,\n" +
                "        \"publishUser\": \"58e04883b30d490e935e5c0eabfc94d9\",\n" +
                "        \"publishTime\": \"2019-03-26 17:31:02\",\n" +
                "        \"publishState\": 1,\n" +
                "        \"publishContent\": \"123\",\n" +
                "        \"okNumber\": 0,\n" +
                "        \"relayNumber\": 0,\n" +
                "        \"commentNumber\": 0,\n" +
                "        \"publishImg\": \"[\\\"http:\\\\\\\\/\\\\\\\\/203.0.113.1:8088\\\\\\\\/gczj\\\\\\\\/2019.03.26\\\\\\\\/b36bfe027fac530efe2261935ae2c435.jpg\\\",\\\"http://203.0.113.1:8088//gczj//2019.03.26//fd586333ecd172175c4e06f2b2970539.jpg\\\",\\\"http://203.0.113.1:8088//gczj//2019.03.26//fd586333ecd172175c4e06f2b2970539.jpg\\\"]\",\n" +
                "        \"userHeadimg\": \"http://203.0.113.1:8088/gczj/d2f3654aec13ec549ebe7c08a84a44e7.jpg\",\n" +
                "        \"userName\": \"测试用户\",\n" +
                "        \"isOk\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": 16,\n" +
                "        \"bbsId\": 1,\n" +
                "        \"publishUser\": \"58e04883b30d490e935e5c0eabfc94d9\",\n" +
                "        \"publishTime\": \"2019-03-26 17:29:53\",\n" +
                "        \"publishState\": 1,\n" +
                "        \"publishContent\": \"123\",\n" +
                "        \"okNumber\": 0,\n" +
                "        \"relayNumber\": 0,\n" +
                "        \"commentNumber\": 0,\n" +
                "        \"publishImg\": \"[\\\"http://203.0.113.1:8088//gczj//2019.03.26//fd586333ecd172175c4e06f2b2970539.jpg\\\",\\\"http://203.0.113.1:8088//gczj//2019.03.26//fd586333ecd172175c4e06f2b2970539.jpg\\\"]\",\n" +
                "        \"userHeadimg\": \"http://203.0.113.1:8088/gczj/d2f3654aec13ec549ebe7c08a84a44e7.jpg\",\n" +
                "        \"userName\": \"测试用户\",\n" +
                "        \"isOk\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": 17,\n" +
                "        \"bbsId\": 1,\n" +
                "        \"publishUser\": \"58e04883b30d490e935e5c0eabfc94d9\",\n" +
                "        \"publishTime\": \"2019-03-26 17:29:53\",\n" +
                "        \"publishState\": 1,\n" +
                "        \"publishContent\": \"123\",\n" +
                "        \"okNumber\": 0,\n" +
                "        \"relayNumber\": 0,\n" +
                "        \"commentNumber\": 0,\n" +
                "        \"publishImg\": \"[\\\"http://203.0.113.1:8088//gczj//2019.03.26//fd586333ecd172175c4e06f2b2970539.jpg\\\",\\\"http://203.0.113.1:8088//gczj//2019.03.26//fd586333ecd172175c4e06f2b2970539.jpg\\\"]\",\n" +
                "        \"userHeadimg\": \"http://203.0.113.1:8088/gczj/d2f3654aec13ec549ebe7c08a84a44e7.jpg\",\n" +
                "        \"userName\": \"测试用户\",\n" +
                "        \"isOk\": 0\n" +
                "      }\n" +
                "    ]";
        // Parsed into a list of BBSAriBean, one entry per object in the array.
        List<BBSAriBean> list2= GsonUtil.GsonToList(bbsListJsonStr,BBSAriBean.class);
        // For this literal the first post has okNumber 0 and the array holds three objects, so the
        // expected output is 0 and then 3; an empty array would make get(0) fail.
        System.out.println(list2.get(0).getOkNumber());
        System.out.println(list2.size());
    }
}
