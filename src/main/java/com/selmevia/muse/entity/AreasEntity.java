/*
 * Holds one area record as plain fields: text ids, codes, names, spellings, audit names and dates,
 * plus int layer and flag values. The only behaviour beyond getters and setters is compareTo,
 * which orders records by SimpleSpelling alone.
 */
package com.selmevia.muse.entity;

/**
 * Natural order depends on SimpleSpelling only and equals is not overridden, so two records with
 * the same spelling compare as 0 while still being unequal objects; a TreeSet or TreeMap keyed on
 * this order keeps just one of them.
 */
public class AreasEntity implements Comparable<AreasEntity> {

  private Long id;
  /**
   * Except id, the fields use capitalised names, and every getter and setter maps onto them one to
   * one.
   */
  private String AreaId;
  private String ParentId;
  private String AreaCode;
  private String AreaName;
  private String QuickQuery;
  private String SimpleSpelling;
  /**
   * Int fields start at 0 and object fields at null whenever the name-only or no-argument
   * constructor is used.
   */
  private int Layer;
  private String SortCode;
  private String Description;
  private String CreateUserId;
  private String CreateDate;
  private String CreateUserName;
  private String ModifyDate;
  private String ModifyUserId;
  private String ModifyUserName;
  /**
   * These four int flags are stored exactly as given; no setter or constructor limits them to any
   * range.
   */
  private int DeleteMark;
  private int EnabledMark;
  private int IsLeaf;
  private int IsHot;

  /**
   * Assigns all twenty arguments in declaration order, with no checks, so null strings are kept as
   * null.
   */
  public AreasEntity(Long id, String areaId, String parentId, String areaCode, String areaName, String quickQuery, String simpleSpelling, int layer, String sortCode, String description, String createUserId, String createDate, String createUserName, String modifyDate, String modifyUserId, String modifyUserName, int deleteMark, int enabledMark, int isLeaf, int isHot) {
    this.id = id;
    this.AreaId = areaId;
    this.ParentId = parentId;
    this.AreaCode = areaCode;
    this.AreaName = areaName;
    this.QuickQuery = quickQuery;
    this.SimpleSpelling = simpleSpelling;
    this.Layer = layer;
    this.SortCode = sortCode;
    this.Description = description;
    this.CreateUserId = createUserId;
    this.CreateDate = createDate;
    this.CreateUserName = createUserName;
    this.ModifyDate = modifyDate;
    this.ModifyUserId = modifyUserId;
    this.ModifyUserName = modifyUserName;
    this.DeleteMark = deleteMark;
    this.EnabledMark = enabledMark;
    this.IsLeaf = isLeaf;
    this.IsHot = isHot;
  }

  /**
   * Sets only AreaName, leaving SimpleSpelling null, so compareTo cannot be used on such an object
   * until setSimpleSpelling is called.
   */
  public AreasEntity(String areaName) {
    AreaName = areaName;
  }

  /**
   * Leaves every field at its default until setters fill it.
   */
  public AreasEntity() {
  }

  public String getAreaId() {
    return AreaId;
  }

  public void setAreaId(String areaId) {
    AreaId = areaId;
  }

  public String getParentId() {
    return ParentId;
  }

  public void setParentId(String parentId) {
    ParentId = parentId;
  }

  public String getAreaCode() {
    return AreaCode;
  }

  public void setAreaCode(String areaCode) {
    AreaCode = areaCode;
  }

  public String getAreaName() {
    return AreaName;
  }

  public void setAreaName(String areaName) {
    AreaName = areaName;
  }

  public String getQuickQuery() {
    return QuickQuery;
  }

  public void setQuickQuery(String quickQuery) {
    QuickQuery = quickQuery;
  }

  public String getSimpleSpelling() {
    return SimpleSpelling;
  }

  public void setSimpleSpelling(String simpleSpelling) {
    SimpleSpelling = simpleSpelling;
  }

  public int getLayer() {
    return Layer;
  }

  public void setLayer(int layer) {
    Layer = layer;
  }

  public String getSortCode() {
    return SortCode;
  }

  public void setSortCode(String sortCode) {
    SortCode = sortCode;
  }

  public String getDescription() {
    return Description;
  }

  public void setDescription(String description) {
    Description = description;
  }

  public String getCreateUserId() {
    return CreateUserId;
  }

  public void setCreateUserId(String createUserId) {
    CreateUserId = createUserId;
  }

  public String getCreateDate() {
    return CreateDate;
  }

  public void setCreateDate(String createDate) {
    CreateDate = createDate;
  }

  public String getCreateUserName() {
    return CreateUserName;
  }

  public void setCreateUserName(String createUserName) {
    CreateUserName = createUserName;
  }

  public String getModifyDate() {
    return ModifyDate;
  }

  public void setModifyDate(String modifyDate) {
    ModifyDate = modifyDate;
  }

  public String getModifyUserId() {
    return ModifyUserId;
  }

  public void setModifyUserId(String modifyUserId) {
    ModifyUserId = modifyUserId;
  }

  public String getModifyUserName() {
    return ModifyUserName;
  }

  public void setModifyUserName(String modifyUserName) {
    ModifyUserName = modifyUserName;
  }

  public int getDeleteMark() {
    return DeleteMark;
  }

  public void setDeleteMark(int deleteMark) {
    DeleteMark = deleteMark;
  }

  public int getEnabledMark() {
    return EnabledMark;
  }

  public void setEnabledMark(int enabledMark) {
    EnabledMark = enabledMark;
  }

  public int getIsLeaf() {
    return IsLeaf;
  }

  public void setIsLeaf(int isLeaf) {
    IsLeaf = isLeaf;
  }

  public int getIsHot() {
    return IsHot;
  }

  public void setIsHot(int isHot) {
    IsHot = isHot;
  }

  /**
   * id is a boxed Long, so unlike the int fields it can be null.
   */
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Both spellings must be non-null: a null on this side fails in equals, and a null argument
   * spelling fails in String.compareTo. The comparison is case-sensitive by char value, so "bj"
   * against "sh" gives 98 - 115 = -17, and "Z" (90) sorts before "a" (97).
   */
  @Override
  public int compareTo(AreasEntity o) {

    //判断首先声母是否相同
    if (!SimpleSpelling.equals(o.getSimpleSpelling())) {
      //不同则按A-Z的升序排列，调用String类的compareTo方法按ASCII码表进行排序
      return SimpleSpelling.compareTo(o.getSimpleSpelling());
    }
    // Equal spellings return 0; a stable sort such as Collections.sort then keeps their input
    // order.
    return 0;
  }
}
