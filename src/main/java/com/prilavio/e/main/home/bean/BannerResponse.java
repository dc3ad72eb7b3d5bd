package com.prilavio.e.main.home.bean;

/**
 * A banner: its image and the page it opens when tapped.
 */
public class BannerResponse {
    private String bImgAddress;
    private String bJumpAddress;

    public String getBImgAddress() {
        return bImgAddress;
    }

    /**
     * Lower-case b after get, unlike getBImgAddress; callers use this exact name.
     */
    public String getbJumpAddress() {
        return bJumpAddress;
    }
}
