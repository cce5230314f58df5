/*
 * Mirrors a reply nested as routes, then legs, then duration, then text; reading one duration
 * means walking routes.get(i).getLegs().get(j).getDuration().getText(), and each level can be null
 * or empty. It does not extend BaseModel.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class RouteEtaModel {

    private String status;
    private List<RoutesBean> routes;

    public String getStatus() {
        return status;
    }

    public List<RoutesBean> getRoutes() {
        return routes;
    }

    public static class RoutesBean {

        private List<LegsBean> legs;

        public List<LegsBean> getLegs() {
            return legs;
        }

        public static class LegsBean {

            private TextBean duration;

            public TextBean getDuration() {
                return duration;
            }

            public static class TextBean {

                private String text;

                public String getText() {
                    return text;
                }
            }
        }
    }
}
