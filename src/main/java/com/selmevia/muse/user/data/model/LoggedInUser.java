package com.selmevia.muse.user.data.model;

/**
 * The signed-in user's profile as the server sends it (login, user info, another user's home);
 * kept in AppPref as JSON and sent back when the profile is filled in or edited.
 */
public class LoggedInUser {
    private long id;
    private String userId;
    private String token;
    private boolean isNew;
    private String nickname;
    private String avatar;
    private int sex;
    private String birthday;
    private String address;
    private String gardenAge;
    private String information;
    private String tel;
    private String phone;
    private String wxNumber;
    private String schoolName;
    private String media;
    private String artist;
    private String brand;
    private String authenticationId;
    private String authenticationName;
    private String authName;
    private int level;
    private boolean auth_state;
    private boolean bond;
    private int fans;
    private int follow;
    private int popularity;
    private boolean followed;
    private int shType;
    private String url;
    public int companyProfession;

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGardenAge() {
        return gardenAge;
    }

    public void setGardenAge(String gardenAge) {
        this.gardenAge = gardenAge;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPhone() {
        return phone;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAuthenticationId() {
        return authenticationId;
    }

    public void setAuthenticationId(String authenticationId) {
        this.authenticationId = authenticationId;
    }

    public String getAuthenticationName() {
        return authenticationName;
    }

    public void setAuthenticationName(String authenticationName) {
        this.authenticationName = authenticationName;
    }

    public String getAuthName() {
        return authName;
    }

    public int getLevel() {
        return level;
    }

    public boolean getAuth_state() {
        return auth_state;
    }

    public boolean getBond() {
        return bond;
    }

    public boolean isBond() {
        return bond;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getPopularity() {
        return popularity;
    }

    public boolean isFollowed() {
        return followed;
    }

    public int getShType() {
        return shType;
    }

    public String geturl() {
        return url;
    }

    /** The sex code as text: 1 男, 2 女, empty when not set. */
    public String getUserSex() {
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }
}
