package com.github.jalvorix.webappbox.model;

import com.github.jalvorix.webappbox.data.Webapp;

/**
 * The webapp being edited, shared by its editor, its preview and the icon it loads. A webapp not
 * saved yet starts empty.
 */
public class WebappModel {
    private final Webapp webapp;

    public WebappModel(long webappId, WebappManager webappManager) {
        // An id with no row gives an empty webapp under NO_ID too, which is then saved as a new
        // one.
        Webapp saved = webappId == Webapp.NO_ID ? null : webappManager.getWebapp(webappId);
        webapp = saved != null ? saved : new Webapp(Webapp.NO_ID, "", "", null);
    }

    public Webapp getWebapp() {
        return webapp;
    }
}
