/*
 * Describes an industry by its mcc string, a name and a list of PreviewScreen entries, all null
 * until set. toString quotes the two strings and prints the screens list through each
 * PreviewScreen's own toString.
 */
package io.jalrivik.pos.data.model.onboarding;

import java.util.ArrayList;

public class Industry {
    private String mcc;

    private String industryName;

    private ArrayList<PreviewScreen> screens;

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public ArrayList<PreviewScreen> getScreens() {
        return screens;
    }

    public void setScreens(ArrayList<PreviewScreen> screens) {
        this.screens = screens;
    }

    @Override
    public String toString() {
        return "Industry{" +
                "mcc='" + mcc + '\'' +
                ", industryName='" + industryName + '\'' +
                ", screens=" + screens +
                '}';
    }
}
