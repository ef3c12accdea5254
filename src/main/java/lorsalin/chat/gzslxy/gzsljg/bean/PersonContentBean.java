/*
 * Response carrying a single LZPerson, created up front so content is non-null, plus result and
 * msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;

//返回  人员内容
public class PersonContentBean extends ResultBean {
    public LZPerson content=new LZPerson();
}
