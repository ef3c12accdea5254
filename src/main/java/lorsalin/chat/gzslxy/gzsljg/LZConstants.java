/*
 * Constants shared across the app: list page size, server base address, storage folder and a
 * preference key.
 */
package lorsalin.chat.gzslxy.gzsljg;

public interface LZConstants {

    int PAGE_SIZE = 10;

    String SERVR_HEADER = "http://api.sample-host.example/";

    String FOLDER = "/Gzsljg/";

    // 项目简介
    String SHOW_PRODUCT_INTRO_NAME = "productIntro";

}
