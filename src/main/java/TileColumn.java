/*
 * Holds a vertical strip of 8-pixel tiles that adds itself to its level's ledges list when built
 * and paints each tile relative to the camera.
 */
import javax.microedition.lcdui.Graphics;

public class TileColumn {
    public int x, y, tileCount, size, length;  // x,y 坐标，tileCount 方块数量，size 大小，length 总长度

    public TileColumn(int x, int y, int tileCount, GameLevel level) {
        this.x = x;  // 初始化x坐标
        this.y = y;  // 初始化y坐标
        this.tileCount = tileCount;  // 设置方块数量
        this.size = 16;  // 设置默认大小
        // Strip height in pixels; e.g. 5 tiles give 40.
        this.length = this.tileCount * 8;  // 计算总长度
        level.ledges.addElement(this);  // 将当前列添加到关卡中
    }

    public void paint(Graphics g) {
        // 循环绘制每个方块
        for (int i = 0; i < tileCount; i++) {
            // 绘制瓷砖，减去相机偏移量以保持位置不变
            g.drawImage(GameCanvas.images[9], x - GameLevel.cameraX, y + i * 8 - GameLevel.cameraY, Graphics.LEFT | Graphics.TOP);
        }
    }
}
