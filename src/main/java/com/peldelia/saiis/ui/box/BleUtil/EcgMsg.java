/*
 * Builds the byte frames sent to a box to set up its Wi-Fi, from an SSID and password trimmed at
 * construction. getWifiData lays out a start byte 1, fixed magic and command text, one length byte
 * each for SSID, password and key, the three strings, and an end byte 4. getWifiData1 wraps the
 * key-less output of transToByte in the same start and end bytes. Both concatenate through
 * combineArray.
 */
package com.peldelia.saiis.ui.box.BleUtil;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class EcgMsg {

    byte[] start = new byte[]{1}; // 0
    String magic = "amlogicble"; //01 ~ 10
    String cmd = "wifisetup";//11 ~ 19
    String ssidStr;// 20
    String pskStr;// 21
    private final int FRAME_BUF_MAX = 0x00FD;//长度
    /**
     * trim() makes a null argument throw NullPointerException; the setters store values untrimmed.
     */
    public EcgMsg(String ssidString, String pskString) {
        ssidStr = ssidString.trim();
        pskStr = pskString.trim();
    }
    /*
    组合传给盒子的字符串
    * */

    public byte[] getWifiData() {
        Log.e("resulttt","~~~~~~~~~~~~~~~~发送完毕~~~~~~~~~~~~~~~~~~~~WiFi名：" + ssidStr + "----"+ssidStr.length());
        Log.e("resulttt","~~~~~~~~~~~~~~~~发送完毕~~~~~~~~~~~~~~~~~~~~WiFi密码：" + "----"+pskStr.length());
        String tempkey ="YOUR_DEVICE_KEY_HERE";
        String keyy = tempkey.trim();
        byte[] head = {1}; // 0  1
        byte[] ecgArray = "amlogicble".getBytes(); //01 ~ 10 ecgArray
        byte[] cmdArray1 = "wifisetup".getBytes();//11 ~ 19  cmdArray1
        // Each length is narrowed to a byte, so 200 is sent as 0xC8 and lengths above 255 keep
        // only their low eight bits.
        byte[] ssidArray1 = {(byte) (ssidStr.getBytes().length)};//20  ssidArray1 wifi名称长度
        byte[] pskArray1 = {(byte) (pskStr.getBytes().length)};//21  pskArray1   wifi密码长度
        // The key length counts chars, not bytes; for ASCII text the two match.
        byte[] keyArray1 = {(byte) (keyy.length())};//22  keyArray1
        // getBytes uses the platform default charset, so a non-ASCII character can take several
        // bytes, which the length bytes count.
        byte[] ssidArray = ssidStr.getBytes();//空开23   ssidArray wifi名称字符串
        byte[] pskArray = pskStr.getBytes();//pskArray  wifi密码字符串
        byte[] keyArray = keyy.getBytes();//  加密密码
        byte[] tail = {0x04}; //结尾
        Logger.e(ssidStr+"：@@@@@@@@@@@@@@@@@@@@SSIDLENGTH：" + ssidArray1[0]);
        Logger.e("：@@@@@@@@@@@@@@@@@@@@PSKLENGTH：" + pskArray1[0]);
        Logger.e("：@@@@@@@@@@@@@@@@@@@@PSKLENGTH：" + keyArray1[0]);
        // Example: SSID "Home" and password "pass1234" give 23 header bytes, 12 string bytes, the
        // key bytes and the end byte, so 36 plus the key length.
        byte[] combinedArray = combineArray(head, ecgArray, cmdArray1, ssidArray1, pskArray1,keyArray1, ssidArray, pskArray,keyArray, tail);//添加头和尾
        return combinedArray;
    }

    /**
     * A first pass sizes the result, then each array is copied in argument order at a running
     * offset; a null array throws in the first loop.
     */
    private byte[] combineArray(byte[]... args) {
        int lastlength = 0;
        for (int i = 0; i < args.length; i++) {
            lastlength += args[i].length;
        }
        byte[] combinedArray = new byte[lastlength];
        int dstPos = 0;
        for (int i = 0; i < args.length; i++) {
            int length = args[i].length;
            System.arraycopy(args[i], 0, combinedArray, dstPos, args[i].length);
            dstPos += length;
            Log.e("resulttt", "lastlength=" + dstPos);
        }
        Log.e("resulttt", "lastlength=" + combinedArray.length);
        return combinedArray;
    }


    public static void printHexString(String str, byte[] b) {
        Logger.d(str);
        String hs3 = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps -1 to FF instead of a sign-extended value, and single digits
            // get a leading zero.
            String hex1 = Integer.toHexString(b[i] & 0xFF);
            if (hex1.length() == 1) {
                hex1 = '0' + hex1;
            }
            hs3 = (hs3 + hex1.toUpperCase() + " ");
        }
        Logger.d(hs3);
    }

    /*
    * 组装wifi名称和密码成字符数组，加上头和尾
    * */
    public byte[] getWifiData1() {
        byte[] bytes = transToByte();
        Logger.d("发送数组长度" + bytes.length);
        // Example: "Home"/"pass1234" gives 19 + 2 + 12 = 33 bytes from transToByte and a 35-byte
        // frame with 4 at index 34.
        byte[] bytes1 = new byte[bytes.length + 2];
        bytes1[0] = 1; //开始
        System.arraycopy(bytes, 0, bytes1, 1, bytes.length);
        bytes1[bytes1.length - 1] = 4;
        Log.e("resultttt","发送数据最终组装"+bytes1.length);

        return bytes1;
    }

    /*
    * 组装wifi名和密码
    * */
    public byte[] transToByte() {
        // SSID and password follow each other with no separator, so the receiver can split them
        // only by the two length bytes.
        Logger.d("组装字符串······检查wifi和密码·················"+ssidStr);
        // Each length is one byte holding the field's byte count, as in getWifiData.
        return combineArray(strToByteArray(magic + cmd), new byte[]{(byte) ssidStr.getBytes().length,
                (byte) pskStr.getBytes().length}, strToByteArray(ssidStr + pskStr));
    }

    /**
     * 字节数组转字符串
     * @param b  字节数组
     * @return 字符串，b为null时返回null
     */
    public static String byteArrayToStr(byte[] b) {
        if (b == null) {
            return null;
        }
        String ret = new String(b);
        return ret;
    }

    /**
     * 字符串转字节数组
     * @param s  字符串
     * @return 字节数组，s为null时返回null
     */
    public static byte[] strToByteArray(String s) {
        if (s == null) {
            return null;
        }
        return s.getBytes();
    }

    public String getSsidStr() {
        return ssidStr;
    }

    public void setSsidStr(String ssidStr) {
        this.ssidStr = ssidStr;
    }

    public String getPskStr() {
        return pskStr;
    }

    public void setPskStr(String pskStr) {
        this.pskStr = pskStr;
    }
}
