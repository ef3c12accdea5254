/*
 * Person record whose identity number can be masked for display, either from an instance or
 * through a static helper taking the raw string.
 */
package lorsalin.chat.gzslxy.gzsljg.model;

public class LZPerson {
    public String id="";
    public String name="";
    public String title="";
    public String kind="";
    public String validPeriod="";
    public String unit="";
    public String identityId="";
    public String certId="";
    public String regId="";
    public String jText="";
    public int jIndex=0;

    /**
     * An 18-character identityId keeps its first 8 and last 4 characters, so 123456789012345678
     * becomes 12345678******5678; a 15-character one keeps the first 6 and last 3, so
     * 123456789012345 becomes 123456******345.
     */
    public String getPersonIdentityIdWithStar() {
        if(identityId==null)
        {
            return "";
        }
        else if(identityId.length()==18)
        {
            return identityId.substring(0,8)+"******"+identityId.substring(14);
        }
        else if(identityId.length()==15)
        {
            return identityId.substring(0,6)+"******"+identityId.substring(12);
        }
        else {
            // Any other length, including empty, comes back unmasked.
            return identityId;
        }
    }

    /**
     * Same masking as the instance method, applied to a raw string; null gives an empty string.
     */
    public static String getPersonIdentityIdWithStar(String identityId) {
        if(identityId==null)
        {
            return "";
        }
        else if(identityId.length()==18)
        {
            return identityId.substring(0,8)+"******"+identityId.substring(14);
        }
        else if(identityId.length()==15)
        {
            return identityId.substring(0,6)+"******"+identityId.substring(12);
        }
        else {
            return identityId;
        }
    }
}
