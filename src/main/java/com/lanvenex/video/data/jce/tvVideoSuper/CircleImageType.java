/*
 * Enumerates circle-image layouts as fixed instances. Each constructor call registers its instance
 * in the static nine-slot VALUES table, together with an integer code and a label matching the
 * field name. Slot and code differ by one from slot 1 on (slot 1 holds code 0, slot 8 holds code
 * 7), and CIT_ERROR at slot 0 carries code -1.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import java.io.Serializable;

/**
 * 环形图片包含的信息内容
 */
public final class CircleImageType implements Serializable {

    /**
     * Kept at zero so the serialized stream version does not change as constants are added.
     */
    private static final long serialVersionUID = 0L;
    // the value can not changed; must keep same all the time
    private static CircleImageType[] VALUES = new CircleImageType[9];
    //错误内容
    public static final CircleImageType CIT_ERROR =
            new CircleImageType(0, -1, "CIT_ERROR");
    //底部出现标题和副标题
    public static final CircleImageType CIT_TEXT_BELOW_PIC_W260PH260TH63 =
            new CircleImageType(1, 0, "CIT_TEXT_BELOW_PIC_W260PH260TH63");
    //标题出现在图片上
    public static final CircleImageType CIT_TEXT_ON_PIC_W260H292 =
            new CircleImageType(2, 1, "CIT_TEXT_ON_PIC_W260H292");
    //底部出现单行标题
    public static final CircleImageType CIT_TEXT_BELOW_PIC_W100PH100TH44 =
            new CircleImageType(3, 2, "CIT_TEXT_BELOW_PIC_W100PH100TH44");
    //底部出现单行标题
    public static final CircleImageType CIT_TEXT_BELOW_PIC_W260PH260TH32 =
            new CircleImageType(4, 3, "CIT_TEXT_BELOW_PIC_W260PH260TH32");
    //底部出现单行标题
    public static final CircleImageType CIT_TEXT_BELOW_PIC_W186PH186TH28 =
            new CircleImageType(5, 4, "CIT_TEXT_BELOW_PIC_W186PH186TH28");
    //底部出现标题和副标题，启动器模块使用
    public static final CircleImageType CIT_TEXT_BELOW_PIC_W350H350 =
            new CircleImageType(6, 5, "CIT_TEXT_BELOW_PIC_W350H350");
    //底部出现标题和副标题，启动器模块使用
    public static final CircleImageType CIT_TEXT_BELOW_PIC_W186PH186TH56 =
            new CircleImageType(7, 6, "CIT_TEXT_BELOW_PIC_W186PH186TH56");
    //底部出现标题和副标题，启动器模块使用
    public static final CircleImageType CIT_TEXT_BELOW_PIC_W260PH280TH36 =
            new CircleImageType(8, 7, "CIT_TEXT_BELOW_PIC_W260PH280TH36");

	@Override
	public String toString() {
		// Returns the label, e.g. "CIT_TEXT_ON_PIC_W260H292" for code 1.
		return label;
	}

    /**
     * Called once per constant in declaration order. VALUES must be declared before the constants
     * so it is already allocated here, and each index must be unique and below 9, or
     * initialization throws ArrayIndexOutOfBoundsException.
     */
    private CircleImageType(int index, int code, String label) {
		this.label = label;
		this.code = code;
		VALUES[index] = this;
	}
	/**
	 * No getter exposes the code, so outside the class a constant is told apart only by identity
	 * or by its toString label.
	 */
	private String label = new String();
	private int code;
}
