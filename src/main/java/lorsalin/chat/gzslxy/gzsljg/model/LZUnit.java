package lorsalin.chat.gzslxy.gzsljg.model;

import java.util.ArrayList;

/**
 * Unit record of string fields that also owns a qualification list and an achievement list.
 */
public class LZUnit {
    public String id="";
    public String name="";
    public String address="";
    public String lr="";
    public String aptm="";
    public String pTime="";
    public String regCap="";
    public String seTime="";
    public String enrId="";
    public String enrJg="";
    public String regAdd="";
    public String manRag="";

    /**
     * Both lists are created empty with the object, so they are non-null until reassigned.
     */
    public ArrayList<LZUnitAptm> aptmList=new ArrayList<LZUnitAptm>();
    public ArrayList<LZAchievement> achievementList=new ArrayList<LZAchievement>();
}
