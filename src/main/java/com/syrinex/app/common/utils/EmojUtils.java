/*
 * Turns chat text that contains bracketed face markers into a SpannableString in which the markers
 * are drawn as images. initFaceMap fills the shared static map from marker text to drawable
 * resource id, then copies its keys, in insertion order, into mFaceMapKeys. initFaceMap has to run
 * before convertNormalStringToSpannableString, which looks markers up in that map and otherwise
 * returns the text without any images. The converter scans the text with a regular expression and
 * decodes the resource for each known marker. It scales that image to 60 by 60 pixels and sets it
 * as an ImageSpan over the marker's characters.
 */
package com.syrinex.app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.syrinex.app.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情辅助类
 */
public class EmojUtils {
    public final static int NUM_PAGE = 5;
    /**
     * Ordered key list that initFaceMap rebuilds; it stays null until that method has run.
     */
    public static List<String> mFaceMapKeys;
    public static int NUM = 20;
    /**
     * A LinkedHashMap keeps the put order of initFaceMap, so iteration and mFaceMapKeys follow
     * that order; every caller reads this one shared static instance.
     */
    public static Map<String, Integer> mFaceMap = new LinkedHashMap<String, Integer>();

    /**
     * A repeated call overwrites each value with the same id and keeps the first insertion order,
     * then replaces mFaceMapKeys with a fresh list, so a second call leaves the same keys in the
     * same order.
     */
    public static void initFaceMap() {
        mFaceMap.put("[NO]", R.mipmap.expression_89);
        mFaceMap.put("[OK]", R.mipmap.expression_90);
        mFaceMap.put("[乒乓]", R.mipmap.expression_60);
        mFaceMap.put("[亲亲]", R.mipmap.expression_53);
        mFaceMap.put("[便便]", R.mipmap.expression_75);
        mFaceMap.put("[偷笑]", R.mipmap.expression_21);
        mFaceMap.put("[傲慢]", R.mipmap.expression_24);
        mFaceMap.put("[再见]", R.mipmap.expression_40);
        mFaceMap.put("[冷汗]", R.mipmap.expression_18);
        mFaceMap.put("[凋谢]", R.mipmap.expression_65);
        mFaceMap.put("[刀]", R.mipmap.expression_72);
        mFaceMap.put("[勾引]", R.mipmap.expression_85);
        mFaceMap.put("[发呆]", R.mipmap.expression_4);
        mFaceMap.put("[发怒]", R.mipmap.expression_12);
        mFaceMap.put("[发抖]", R.mipmap.expression_94);
        mFaceMap.put("[可怜]", R.mipmap.expression_55);
        mFaceMap.put("[右哼哼]", R.mipmap.expression_47);
        mFaceMap.put("[吐]", R.mipmap.expression_20);
        mFaceMap.put("[吓]", R.mipmap.expression_54);
        mFaceMap.put("[呲牙]", R.mipmap.expression_14);
        mFaceMap.put("[咒骂]", R.mipmap.expression_32);
        mFaceMap.put("[咖啡]", R.mipmap.expression_61);
        mFaceMap.put("[哈欠]", R.mipmap.expression_48);
        mFaceMap.put("[啤酒]", R.mipmap.expression_58);
        mFaceMap.put("[嘘]", R.mipmap.expression_34);
        mFaceMap.put("[嘴唇]", R.mipmap.expression_66);
        mFaceMap.put("[回头]", R.mipmap.expression_98);
        mFaceMap.put("[困]", R.mipmap.expression_26);
        mFaceMap.put("[坏笑]", R.mipmap.expression_45);
        mFaceMap.put("[大哭]", R.mipmap.expression_10);
        mFaceMap.put("[太阳]", R.mipmap.expression_77);
        mFaceMap.put("[奋斗]", R.mipmap.expression_31);
        mFaceMap.put("[委屈]", R.mipmap.expression_50);
        mFaceMap.put("[害羞]", R.mipmap.expression_7);
        mFaceMap.put("[尴尬]", R.mipmap.expression_11);
        mFaceMap.put("[左哼哼]", R.mipmap.expression_46);
        mFaceMap.put("[差劲]", R.mipmap.expression_87);
        mFaceMap.put("[弱]", R.mipmap.expression_81);
        mFaceMap.put("[强]", R.mipmap.expression_80);
        mFaceMap.put("[得意]", R.mipmap.expression_5);
        mFaceMap.put("[微笑]", R.mipmap.expression_1);
        mFaceMap.put("[心碎]", R.mipmap.expression_68);
        mFaceMap.put("[快哭了]", R.mipmap.expression_51);
        mFaceMap.put("[怄火]", R.mipmap.expression_95);
        mFaceMap.put("[悠闲]", R.mipmap.expression_30);
        mFaceMap.put("[惊恐]", R.mipmap.expression_27);
        mFaceMap.put("[惊讶]", R.mipmap.expression_15);
        mFaceMap.put("[愉快]", R.mipmap.expression_22);
        mFaceMap.put("[憨笑]", R.mipmap.expression_29);
        mFaceMap.put("[抓狂]", R.mipmap.expression_19);
        mFaceMap.put("[投降]", R.mipmap.expression_100);
        mFaceMap.put("[抠鼻]", R.mipmap.expression_42);
        mFaceMap.put("[抱拳]", R.mipmap.expression_84);
        mFaceMap.put("[拥抱]", R.mipmap.expression_79);
        mFaceMap.put("[拳头]", R.mipmap.expression_86);
        mFaceMap.put("[握手]", R.mipmap.expression_82);
        mFaceMap.put("[撇嘴]", R.mipmap.expression_2);
        mFaceMap.put("[擦汗]", R.mipmap.expression_41);
        mFaceMap.put("[敲打]", R.mipmap.expression_39);
        mFaceMap.put("[晕]", R.mipmap.expression_35);
        mFaceMap.put("[月亮]", R.mipmap.expression_76);
        mFaceMap.put("[流汗]", R.mipmap.expression_28);
        mFaceMap.put("[流泪]", R.mipmap.expression_6);
        mFaceMap.put("[炸弹]", R.mipmap.expression_71);
        mFaceMap.put("[爱你]", R.mipmap.expression_88);
        mFaceMap.put("[爱心]", R.mipmap.expression_67);
        mFaceMap.put("[爱情]", R.mipmap.expression_91);
        mFaceMap.put("[猪头]", R.mipmap.expression_63);
        mFaceMap.put("[玫瑰]", R.mipmap.expression_64);
        mFaceMap.put("[瓢虫]", R.mipmap.expression_74);
        mFaceMap.put("[疑问]", R.mipmap.expression_33);
        mFaceMap.put("[疯了]", R.mipmap.expression_36);
        mFaceMap.put("[白眼]", R.mipmap.expression_23);
        mFaceMap.put("[睡]", R.mipmap.expression_9);
        mFaceMap.put("[磕头]", R.mipmap.expression_97);
        mFaceMap.put("[礼物]", R.mipmap.expression_78);
        mFaceMap.put("[篮球]", R.mipmap.expression_59);
        mFaceMap.put("[糗大了]", R.mipmap.expression_44);
        mFaceMap.put("[胜利]", R.mipmap.expression_83);
        mFaceMap.put("[色]", R.mipmap.expression_3);
        mFaceMap.put("[菜刀]", R.mipmap.expression_56);
        mFaceMap.put("[蛋糕]", R.mipmap.expression_69);
        mFaceMap.put("[衰]", R.mipmap.expression_37);
        mFaceMap.put("[西瓜]", R.mipmap.expression_57);
        mFaceMap.put("[调皮]", R.mipmap.expression_13);
        mFaceMap.put("[足球]", R.mipmap.expression_73);
        mFaceMap.put("[跳绳]", R.mipmap.expression_99);
        mFaceMap.put("[跳跳]", R.mipmap.expression_93);
        mFaceMap.put("[转圈]", R.mipmap.expression_96);
        mFaceMap.put("[鄙视]", R.mipmap.expression_49);
        mFaceMap.put("[酷]", R.mipmap.expression_17);
        mFaceMap.put("[闪电]", R.mipmap.expression_70);
        mFaceMap.put("[闭嘴]", R.mipmap.expression_8);
        mFaceMap.put("[阴险]", R.mipmap.expression_52);
        mFaceMap.put("[难过]", R.mipmap.expression_16);
        mFaceMap.put("[飞吻]", R.mipmap.expression_92);
        mFaceMap.put("[饥饿]", R.mipmap.expression_25);
        mFaceMap.put("[饭]", R.mipmap.expression_62);
        mFaceMap.put("[骷髅]", R.mipmap.expression_38);
        mFaceMap.put("[鼓掌]", R.mipmap.expression_43);

        // keySet of a LinkedHashMap iterates in insertion order, so index 0 of mFaceMapKeys is the
        // first marker put above.
        Set<String> keySet = mFaceMap.keySet();
        mFaceMapKeys = new ArrayList<String>();
        mFaceMapKeys.addAll(keySet);
    }

    // 匹配 [表情] 标记
    private static final Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");

    /**
     * 将通过正则编译的Map转换为SpannableString并加载相应的资源，然后提交为ImageSpan显示到相应的Textview中
     */
    public static CharSequence convertNormalStringToSpannableString(Context context, String message, boolean hackTxt) {
        // message must be non-null, since startsWith is called on it directly. A message that both
        // starts with '[' and ends with ']', such as "[OK]", gets one trailing space, so a final
        // span is followed by a plain character; any other message is used as is.
        String hackTxtStr;
        if (message.startsWith("[") && message.endsWith("]")) {
            hackTxtStr = message + " ";
        } else {
            hackTxtStr = message;
        }
        // Spans are set on this copy, and it is returned even when no marker matched.
        SpannableString value = SpannableString.valueOf(hackTxtStr);

        // The pattern matches '[' and then the shortest run of non-whitespace up to the next ']',
        // so "[OK][NO]" yields the two matches "[OK]" and "[NO]", while "[a b]" never matches
        // because of the space.
        Matcher localMatcher = EMOTION_URL.matcher(value);
        while (localMatcher.find()) {
            String marker = localMatcher.group(0);
            int start = localMatcher.start();
            int end = localMatcher.end();
            // The length counts both brackets, so only markers with at most five characters inside
            // are looked up; "[OK]" spans 4 characters and passes, while longer bracketed text is
            // skipped without a map lookup.
            if (end - start < 8) {
                // group(0) includes the brackets, which is how the keys are stored; unknown
                // markers stay as plain text.
                if (mFaceMap.containsKey(marker)) {
                    int face = mFaceMap.get(marker);
                    // decodeResource yields null when the resource cannot be decoded, and then the
                    // marker is left as text.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), face);
                    if (bitmap != null) {
                        int rawHeigh = bitmap.getHeight();
                        int rawWidth = bitmap.getWidth();
                        // The target size is in pixels and does not depend on screen density.
                        int newHeight = 60;
                        int newWidth = 60;
                        // 计算缩放因子
                        float heightScale = ((float) newHeight) / rawHeigh;
                        float widthScale = ((float) newWidth) / rawWidth;
                        // 新建立矩阵
                        Matrix matrix = new Matrix();
                        // Width and height are scaled separately, so the aspect ratio is not kept:
                        // a 120 by 90 bitmap gets widthScale 0.5 and heightScale about 0.667, and
                        // it comes out 60 by 60.
                        matrix.postScale(widthScale, heightScale);
                        // 对图片进行缩放
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeigh, matrix, true);
                        // The bitmap was recreated with filtering on, so the span draws that
                        // smoothed, scaled copy.
                        ImageSpan localImageSpan = new ImageSpan(context, bitmap);
                        // EXCLUSIVE_EXCLUSIVE keeps characters inserted later at either edge
                        // outside the span, which covers exactly the marker from start to end.
                        value.setSpan(localImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return value;
    }
}
