/*
 * Converts intention messages (ordinary, account, alarm, favorite) and Intelligence entities into
 * Message entities. Each overload builds a fresh Message and fills the required fields first:
 * type, target type, contents and priority. It then fills optional ones such as the device code
 * and the property map, and returns the Message. No state is shared, so the static methods can be
 * called in any order. Only the ordinary and account overloads check input: they throw
 * IllegalArgumentException when an appointed-device target has no device code.
 */
package com.selritec.azero.business.mapper;

import android.text.TextUtils;

import com.selritec.azero.business.entity.Intelligence;
import com.selritec.azero.business.entity.Message;
import com.selritec.azero.intention.AccountMessage;
import com.selritec.azero.intention.AlarmMessage;
import com.selritec.azero.intention.FavoriteMessage;
import com.selritec.azero.intention.OrdinaryMessage;

import java.util.Collections;

public final class MessageMapper {

    /**
     * Maps a message addressed to the caller's own speaker. saveRecord picks MESSAGE; false gives
     * PING instead. Only APPOINT_DEVICE copies the device code; every other target leaves it unset
     * even when the request carries one. The property map is copied only when it is non-null and
     * has at least one entry, so an empty map is never passed to setProperty.
     */
    public static Message mapping(OrdinaryMessage intone) {
        Message target = new Message();
        //必选
        target.setTargetType(Message.TargetType.MY_SPEAKER)
                .setContents(intone.getContents())
                .setPriority(intone.getPriority());
        if (intone.isSaveRecord()) {
            target.setType(Message.MessageType.MESSAGE);
        } else {
            target.setType(Message.MessageType.PING);
        }

        //可选
        String deviceCode = intone.getDeviceCode();
        switch (intone.getTarget()) {
            case APPOINT_DEVICE: // 指定设备
                // TextUtils.isEmpty is true for both null and "", so either one throws here and
                // the partly built Message is discarded.
                if (TextUtils.isEmpty(deviceCode)) {
                    throw new IllegalArgumentException("When specifying a device, device code must not empty or null.");
                }
                target.setDeviceCode(deviceCode);
                break;
            default:
                break;
        }
        if (intone.getProperty() != null && intone.getProperty().size() > 0) {
            target.setProperty(intone.getProperty());
        }
        return target;
    }

    /**
     * Maps a message sent to another account, using getTargetAccountId as the recipient. The
     * switch chooses the target type. APPOINT_DEVICE and ALL_DEVICE both give ACCOUNT_SPEAKER and
     * differ only in whether a device code is required and set. APP gives ACCOUNT_APP and ALL
     * gives ACCOUNT_ALL. Any other target falls to default, and this method then sets no target
     * type.
     */
    public static Message mapping(AccountMessage inform) {
        Message target = new Message();
        //必选
        target.setType(Message.MessageType.INFORM)
                .setAccountId(inform.getTargetAccountId())
                .setContents(inform.getContents())
                .setPriority(inform.getPriority());

        //可选
        String deviceCode = inform.getDeviceCode();
        switch (inform.getTarget()) {
            case APPOINT_DEVICE: // 指定设备
                if (TextUtils.isEmpty(deviceCode)) {
                    throw new IllegalArgumentException("When specifying a device, device code must not empty or null.");
                }
                target.setDeviceCode(deviceCode);
                target.setTargetType(Message.TargetType.ACCOUNT_SPEAKER);
                break;
            case ALL_DEVICE: // 全部设备
                target.setTargetType(Message.TargetType.ACCOUNT_SPEAKER);
                break;
            case APP: // 全部App设备
                target.setTargetType(Message.TargetType.ACCOUNT_APP);
                break;
            case ALL: // 全部
                target.setTargetType(Message.TargetType.ACCOUNT_ALL);
                break;
            default:
                break;
        }
        if (inform.getProperty() != null && inform.getProperty().size() > 0) {
            target.setProperty(inform.getProperty());
        }
        return target;
    }

    /**
     * 闹钟
     *
     * @param alarm 闹钟
     */
    public static Message mapping(AlarmMessage alarm) {
        // Unlike the ordinary and account overloads, this one copies the device code without
        // checking it, so whatever the request holds, null included, is handed to setDeviceCode.
        Message target = new Message();
        //必选
        target.setType(Message.MessageType.ALARM);
        target.setTargetType(Message.TargetType.MY_SPEAKER)
                .setContents(alarm.getContents())
                .setPriority(alarm.getPriority())
                .setDeviceCode(alarm.getDeviceCode());

        //必填
        target.notify(true);
        if (alarm.getProperty() != null && alarm.getProperty().size() > 0) {
            target.setProperty(alarm.getProperty());
        }
        return target;
    }


    /**
     * 语音收藏语料
     *
     * @param favorite 语料
     */
    public static Message mapping(FavoriteMessage favorite) {
        // Built like the alarm mapping but typed FAVORITE: the device code is copied unchecked,
        // notify(true) is called, and the property map is copied only when non-empty.
        Message target = new Message();
        //必选
        target.setType(Message.MessageType.FAVORITE);
        target.setTargetType(Message.TargetType.MY_SPEAKER)
                .setDeviceCode(favorite.getDeviceCode())
                .setContents(favorite.getContents())
                .setPriority(favorite.getPriority());

        //必填
        target.notify(true);
        if (favorite.getProperty() != null && favorite.getProperty().size() > 0) {
            target.setProperty(favorite.getProperty());
        }
        return target;
    }


    /**
     * 智能， 比如‘PONG’的内容解析
     *
     * @param intelligence 智能
     */
    public static Message mapping(Intelligence intelligence) {
        // Wraps the single content string in an immutable one-element list, because setContents
        // takes a list. The result is a PONG to the caller's own speaker whose priority is the
        // literal string "HIGH"; no property map or notify flag is set.
        Message target = new Message();
        //必选
        target.setContents(Collections.singletonList(intelligence.getContent()))
                .setDeviceCode(intelligence.getDeviceCode())
                .setTargetType(Message.TargetType.MY_SPEAKER)
                .setType(Message.MessageType.PONG)
                .setPriority("HIGH");
        return target;
    }

}
