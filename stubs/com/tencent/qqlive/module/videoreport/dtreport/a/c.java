// Stand-in (stubs/): the page-event reporting SDK's provider of the app's common report fields,
// which the app implements (letter names as its implementer uses them).
package com.tencent.qqlive.module.videoreport.dtreport.a;

import java.util.Map;

public interface c {
    int p();

    String a();

    String b();

    String c();

    String d();

    String e();

    String f();

    String g();

    String h();

    String i();

    String j();

    String k();

    String l();

    String m();

    String n();

    String o();

    String q();

    String r();

    String s();

    void b(Map<String, Object> map);

    void a(Map<String, Object> map);

    void a(String eventName, Map<String, Object> eventParams);
}
