/*
 * Saves the application Context in a static field during onCreate. It also holds static screen
 * metrics, dx, a version string and a news type string, plus public instance fields that screens
 * write and read to hand each other the current news, person, unit, achievement and search
 * strings. getContext returns null until onCreate has run.
 */
package lorsalin.chat.application;

import android.app.Application;
import android.content.Context;

import lorsalin.chat.gzslxy.gzsljg.model.LZAchievement;
import lorsalin.chat.gzslxy.gzsljg.model.LZNews;
import lorsalin.chat.gzslxy.gzsljg.model.LZNewsKind;
import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;
import lorsalin.chat.gzslxy.gzsljg.model.LZPersonKind;
import lorsalin.chat.gzslxy.gzsljg.model.LZSearchPerson;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnit;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitKind;

/**
 * 应用入口：保存屏幕尺寸、版本号，以及各界面之间传递的当前对象
 */
public class JGApplication extends Application {

    /**
     * Application context rather than an Activity, so holding it statically ties it to the process
     * lifetime only.
     */
    private static Context context;

    public static int width;
    public static int height;
    public static float dx = 1;
    public static String APPVER = "";
    public static String TYPENEWS = "0";

    /**
     * newsKind is the only model field created up front; the others stay null until some screen
     * assigns them.
     */
    public LZNewsKind newsKind = new LZNewsKind();
    public LZNews news;
    public LZSearchPerson searchPerson;
    public String searchPersonStr = "";
    public LZPerson person;
    public LZPersonKind personKind;
    public LZUnit unit;
    public LZUnitKind unitKind;
    public LZAchievement achievement;
    public String searchProjectStr = "";
    public String searchJudgeStr = "";
    public String searchBadBehaviorStr = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
