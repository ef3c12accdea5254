package lorsalin.chat.gzslxy.gzsljg.model;

public class LZNewsKind {
    /**
     * type is a string, so compare it with "1" or "2", not with ints. It defaults to "0".
     */
    public String type="0";
    //1:行业动态  2：匠人故事
    //3：业界新闻  4：政策法规

    public String name="";
}
