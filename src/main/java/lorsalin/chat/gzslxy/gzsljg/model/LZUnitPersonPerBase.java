package lorsalin.chat.gzslxy.gzsljg.model;

/**
 * Legal-person fields use the l prefix and technical-lead fields use the ch prefix. Both identity
 * ids are stored unmasked.
 */
public class LZUnitPersonPerBase {
    //法人
    public String lrnm="";//名字
    public String lIdentityId="";//身份证号
    public String lTitle="";//职称
    public String lnx="";//年限
    //还有注册类别，无数据

    //技术负责人
    public String chnm="";//名字
    public String chIdentityId="";//身份证号
    public String chTitle="";//职称
    public String chnx="";//年限
    //还有注册类别，无数据
}
