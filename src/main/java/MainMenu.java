/*
 * Runs a menu as a small state machine driven by the canvas. moveCursor changes the highlighted
 * item. handleAction reacts to confirm (-6, or last key 8) and back (-7) by entering or leaving a
 * sub-screen. paint draws either the animated single-item main menu or the sub-screen for the
 * selected item. The selected index, inSubMenu and cursorOn are shared between these calls, so a
 * handleAction call changes what the next paint shows. It also reads and writes static GameCanvas
 * state such as onMenu, soundOn and screen.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MainMenu {
    public GameCanvas owner; // 主游戏类引用
    private int width, height; // 屏幕宽度、高度
    public boolean active; // 菜单是否激活
    /**
     * Index of the highlighted item, 0 to 6: start, continue, help, high scores, settings, about
     * (or back to main menu while onMenu), exit.
     */
    public byte selected; // 当前选中菜单项
    /**
     * When this is 5, moveCursor skips item 3 in both directions.
     */
    private byte maxIndex; // 最大菜单项索引
    public boolean inSubMenu; // 是否进入子菜单

    /**
     * This private field is assigned only in the constructor, to -1, so the colour fade starts 140
     * below the target and rises toward it.
     */
    private byte direction; // 颜色渐变方向
    /**
     * Frame count of the current slide-in, from 0 to 15; resetting it to 0 restarts both the text
     * slide and the colour fade in drawMainMenu.
     */
    private byte animStep = 0; // 动画步骤
    private byte animTick; // 动画计时器

    private int red = 0, green = 0, blue = 0; // 当前颜色
    private int targetRed, targetGreen, targetBlue; // 目标颜色

    /**
     * Grows by 3 per sub-screen frame up to 15, lifting the soft-key labels and their box;
     * handleAction resets it so the lift replays on each key.
     */
    private byte slideOffset; // 滑动偏移量
    /**
     * Sign of the main-menu slide: -1 brings the new item in from the left after moving up, 1 from
     * the right after moving down.
     */
    private byte slideDir = -1; // 滑动方向
    private byte pageCount; // 页数
    private byte currentPage; // 当前页
    private byte linesPerPage; // 每页行数
    private int contentHeight; // 内容区高度
    private byte textOffset; // 文本偏移量

    private Font font; // 字体
    private int baseY; // 基准Y坐标

    /**
     * True shows the credits page for item 5 and the exit prompt for item 6; false shows the about
     * page or closes the exit dialog.
     */
    private boolean cursorOn; // 显示标志（关于页切换、退出确认）
    private byte margin; // 边距
    private byte lineHeight; // 行高

    /**
     * Pending sound choice on the settings screen; it is copied into GameCanvas.soundOn only when
     * confirmed.
     */
    private boolean soundOn; // 音效是否开启
    private static byte anchorTopLeft = Graphics.TOP | Graphics.LEFT; // 锚点定义
    private static byte anchorTopCenter = Graphics.TOP | Graphics.HCENTER; // 锚点定义

    // 游戏信息文本
    private String[] creditLines = {"", "发行商：示例发行", "工作室", "客服电话:", "000-00000000", "电子邮件：", "support@publisher.example", "公司网址：", "www.publisher.example"};
    private String[] titleLines = {"了一个非常有价值的", "墓穴探秘", "1.0"};
    private String[] helpLines = {"年轻的考古学者发现",
            "了一个非常有价值的",
            "墓穴，忍不住好奇心",
            "驱使，他决定独自冒",
            "险下去一探究竟，可",
            "是墓穴里危机四伏，", "机关重重……",
            "游戏规则：", "操作：左右/46键左",
            "右移动，3键上梯子，", "8键下梯子，2/上键",
            "跳跃/爬梯子，确定", "/5键攻击/开机关。",
            "机关：打开指定机关",
            "后，方可以进入下一",
            "关。道具：财宝，可",
            "以加分。阻碍：游戏",
            "中会有僵尸，鬼魂来",
            "回走动或用道具攻击", "。"};
    /**
     * Width of the first title line, used as the block width that horizontally centres the help
     * text.
     */
    private int titleWidth; // 帮助文本行宽度

    // 构造函数
    public MainMenu(GameCanvas gameCanvas, int itemCount, int r, int g, int b, int centerY, boolean show) {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL); // 设置字体
        lineHeight = (byte) font.getHeight(); // 获取行高
        titleWidth = font.stringWidth(titleLines[0]); // 获取帮助文本行宽度
        owner = gameCanvas; // 设置主游戏类
        // itemCount is the number of items, so the last index is one less.
        maxIndex = (byte) (itemCount - 1); // 设置最大菜单项索引
        targetRed = r; // 设置目标红色
        targetGreen = g; // 设置目标绿色
        targetBlue = b; // 设置目标蓝色
        baseY = centerY; // 设置基准Y坐标
        width = GameCanvas.screenWidth; // 设置屏幕宽度
        height = GameCanvas.screenHeight; // 设置屏幕高度
        direction = -1; // 设置颜色渐变方向
        currentPage = 1; // 设置当前页
        cursorOn = true; // 设置显示标志
        active = true; // 设置菜单激活
        // Centres the 9-pixel-tall arrow in a text line; e.g. lineHeight 13 gives (13 - 9) / 2 =
        // 2.
        textOffset = (byte) ((lineHeight - 9) / 2); // 设置文本偏移量
        slideOffset = 0; // 初始化滑动偏移量
        inSubMenu = false; // 初始化子菜单标志
        margin = 4; // 设置边距
        // Space left after both margins, the title line, the soft-key line and 10 pixels of
        // padding; e.g. height 208 and lineHeight 12 give 208 - 8 - 24 - 10 = 166.
        contentHeight = height - 2 * margin - lineHeight * 2 - 10; // 计算内容区高度
    }

    // 绘制菜单
    public void paint(Graphics g) {
        if (inSubMenu) { // 如果在子菜单中
            // The offset is raised before drawing, so the first sub-screen frame already shows 3
            // and the fifth reaches the cap of 15.
            slideOffset += 3; // 增加滑动偏移量
            if (slideOffset > 15) {
                slideOffset = 15; // 限制滑动偏移量
            }
            drawSubScreen(g); // 绘制子菜单
        } else {
            drawMainMenu(g); // 绘制主菜单
        }
    }

    // 移动光标
    public void moveCursor(int keyCode) {
        if (!inSubMenu) { // 如果不在子菜单中
            // Key values 1, 2, 5 and 6 match the MIDP Canvas game actions UP, LEFT, RIGHT and
            // DOWN.
            switch (keyCode) {
                case 1: // 上方向键
                case 2: // 左方向键
                    selected--; // 减少选中项
                    // Skips item 3 when the last index is 5; e.g. moving up from 4 gives 3, then
                    // 2.
                    if (selected == 3 && maxIndex == 5) {
                        selected = 2;
                    } else if (!GameCanvas.onMenu && (selected == 1 || selected == 5)) {
                        if (selected == 1) {
                            selected = 0;
                        }
                    } else if (GameCanvas.onMenu && selected == 0) {
                        selected = maxIndex;
                    } else if (selected < 0) {
                        selected = maxIndex;
                    }
                    slideDir = -1; // 设置滑动方向
                    animStep = 0; // 重置动画步骤
                    if (!cursorOn) {
                        cursorOn = true; // 恢复显示标志
                    }
                    break;
                case 5: // 右方向键
                case 6: // 下方向键
                    selected++; // 增加选中项
                    // Wraps past the last index to 0 first, then applies the same skips as moving
                    // up: 0 becomes 1 in the in-game menu, 1 becomes 2 outside it, and 3 becomes 4
                    // when the last index is 5.
                    if (selected > maxIndex) {
                        selected = 0;
                    }
                    if (GameCanvas.onMenu && selected == 0) {
                        selected = 1;
                    } else if (!GameCanvas.onMenu && (selected == 1 || selected == 5)) {
                        if (selected == 1) {
                            selected = 2;
                        }
                    } else if (selected == 3 && maxIndex == 5) {
                        selected = 4;
                    }
                    animStep = 0; // 重置动画步骤
                    slideDir = 1; // 设置滑动方向
                    if (!cursorOn) {
                        cursorOn = true; // 恢复显示标志
                    }
                    break;
            }
            // Landing on settings loads the live sound state, so the settings screen starts from
            // it.
            if (selected == 4) {
                this.soundOn = GameCanvas.soundOn; // 设置音效开启状态
            }
        } else if (selected == 4) { // 如果在子菜单中且选中项为4
            switch (keyCode) {
                case 1:
                case 2:
                case 5:
                case 6:
                    soundOn = !soundOn; // 切换音效开启状态
                    break;
            }
        }
    }

    // 处理动作
    public void handleAction(int keyCode) {
        // Restarts the soft-key lift on every key press, whatever the item.
        slideOffset = 0; // 重置滑动偏移量
        switch (selected) {
            case 0: // 开始游戏
                // Only the flag is set here; the next paint calls drawSubScreen, which performs
                // the actual screen switch.
                if (keyCode != -7) {
                    inSubMenu = true; // 进入子菜单
                    GameCanvas.onMenu = false; // 设置不在菜单中
                }
                break;
            case 1: // 继续游戏
                if (keyCode != -7) {
                    inSubMenu = true; // 进入子菜单
                    GameCanvas.onMenu = false; // 设置不在菜单中
                }
                break;
            case 2: // 游戏帮助
                if (inSubMenu) {
                    if (keyCode == -7) {
                        inSubMenu = false; // 退出子菜单
                    } else if (pageCount > 1) {
                        turnPage(keyCode); // 翻页
                    }
                } else if (keyCode != -7) {
                    inSubMenu = true; // 进入子菜单
                    // Each help line takes lineHeight + 2 pixels. With contentHeight 166 and
                    // lineHeight 12, that gives 166 / 14 = 11 lines per page. The 20 help lines
                    // then fill 20 / 11 = 1 full page, and the 9 left over add a second page, 2 in
                    // total.
                    linesPerPage = (byte) (contentHeight / (lineHeight + 2)); // 计算每页行数
                    pageCount = (byte) (helpLines.length / linesPerPage); // 计算页数
                    if ((helpLines.length - pageCount * linesPerPage) % linesPerPage != 0) {
                        pageCount++;
                    }
                    currentPage = 1; // 设置当前页
                }
                break;
            case 3: // 高分记录
                if (inSubMenu) {
                    if (keyCode == -7) {
                        inSubMenu = false; // 退出子菜单
                    } else if (pageCount > 1 && inSubMenu) {
                        turnPage(keyCode); // 翻页
                    }
                } else if (keyCode != -7) {
                    inSubMenu = true; // 进入子菜单
                    // The ten records show as two pages of five.
                    pageCount = 2;
                    currentPage = 1; // 设置当前页
                }
                break;
            case 4: // 游戏设置
                if (inSubMenu) {
                    // Confirm copies the pending choice into the game-wide flag; back instead
                    // reloads the pending value from that flag, discarding the change.
                    if (keyCode == -6 || GameCanvas.lastKey == 8) {
                        if (soundOn) {
                            GameCanvas.soundOn = true; // 设置音效开启
                        } else {
                            GameCanvas.soundOn = false; // 设置音效关闭
                        }
                        inSubMenu = false; // 退出子菜单
                    } else if (keyCode == -7) {
                        inSubMenu = false; // 退出子菜单
                        this.soundOn = GameCanvas.soundOn; // 恢复音效设置
                    }
                } else if (keyCode != -7) {
                    inSubMenu = true; // 进入子菜单
                }
                break;
            case 5: // 关于
                // Outside the in-game menu this item opens the credits/about screen; inside it,
                // confirming leaves the in-game menu and highlights item 0.
                if (!GameCanvas.onMenu) {
                    if (inSubMenu) {
                        if (keyCode == -6 || GameCanvas.lastKey == 8) {
                            // Confirm flips between credits and about; starting the about page at
                            // step 2 begins its slide 225 / 9 = 25 pixels off centre.
                            cursorOn = !cursorOn; // 切换显示标志
                            if (!cursorOn) {
                                animStep = 2; // 设置动画步骤
                            }
                        } else if (keyCode == -7) {
                            inSubMenu = false; // 退出子菜单
                            cursorOn = true; // 恢复显示标志
                        }
                    } else if (keyCode != -7) {
                        inSubMenu = true; // 进入子菜单
                    }
                } else if (keyCode != -7) {
                    GameCanvas.onMenu = false; // 设置不在菜单中
                    selected = 0; // 重置选中项
                }
                break;
            case 6: // 退出游戏
                if (inSubMenu) {
                    // Confirming clears cursorOn, which the next drawSubScreen turns into closing
                    // the owner's exit dialog.
                    if (keyCode == -6 || GameCanvas.lastKey == 8) {
                        cursorOn = false; // 确认退出
                    } else if (keyCode == -7) {
                        inSubMenu = false; // 退出子菜单
                    }
                } else if (keyCode != -7) {
                    inSubMenu = true; // 进入子菜单
                }
                break;
        }
    }

    // 绘制子菜单
    public void drawSubScreen(Graphics g) {
        g.setFont(font); // 设置字体
        switch (selected) {
            case 0: // 开始游戏
                // Starts a new game on screen 101 from level 0, stage 0, and leaves the sub-menu
                // so the menu is plain when shown again.
                GameCanvas.screen = 101; // 设置游戏屏幕
                GameCanvas.selectedLevel = 0; // 设置选中关卡
                GameCanvas.selectedStage = 0; // 设置选中阶段
                inSubMenu = false; // 退出子菜单
                break;
            case 1: // 继续游戏
                inSubMenu = false; // 退出子菜单
                selected = 0; // 重置选中项
                // Continue returns to whatever screen the canvas saved in lastScreen.
                GameCanvas.screen = GameCanvas.lastScreen; // 设置上一屏幕
                break;
            case 2: // 游戏帮助
                drawHelp(g); // 绘制游戏帮助
                break;
            case 3: // 高分记录
                drawHighScores(g); // 绘制高分记录
                break;
            case 4: // 游戏设置
                drawSoundSettings(g); // 绘制音效设置
                break;
            case 5: // 关于
                // While the in-game menu is open this item draws nothing here.
                if (!GameCanvas.onMenu) {
                    if (cursorOn) {
                        drawCredits(g); // 绘制版权信息
                    } else {
                        drawAbout(g); // 绘制关于信息
                    }
                }
                break;
            case 6: // 退出游戏
                if (cursorOn) {
                    drawExitConfirm(g); // 绘制退出确认
                } else {
                    owner.exitDialog = false; // 设置退出对话框关闭
                }
                break;
        }
    }

    // 翻页
    public void turnPage(int keyCode) {
        // Advances one page on confirm and wraps, so with 2 pages the order is 1, 2, 1; other keys
        // leave the page unchanged.
        if (keyCode == -6 || GameCanvas.lastKey == 8) {
            if (this.currentPage == this.pageCount) {
                this.currentPage = 0;
            }
            this.currentPage++;
        }
    }

    // 绘制边框
    public void drawFrame(Graphics g) {
        // Clears the screen and draws the gold border. With margin 4, the loop outlines at 0 and 2
        // pixels in, corner squares fill the corners, and an inner outline sits at the margin. The
        // border stops above the bottom line kept for soft keys.
        g.setColor(0, 0, 0); // 设置黑色
        g.fillRect(0, 0, width, height); // 填充屏幕
        g.setColor(255, 196, 18); // 设置边框颜色
        g.setStrokeStyle(0);
        for (int i = 0; i < margin; i += 2) {
            g.drawRect(i, i, width - 1 - i * 2, height - lineHeight - margin / 2 - i * 2); // 绘制边框
        }
        g.fillRect(0, 0, margin, margin);
        g.fillRect(width - margin, 0, margin, margin);
        g.fillRect(width - margin, height - lineHeight - margin - margin / 2, margin, margin);
        g.fillRect(0, height - lineHeight - margin - margin / 2, margin, margin);
        g.drawRect(margin, margin, width - margin * 2 - 1, height - lineHeight - margin - margin - margin / 2 - 1);
        // Box around the soft-key line, drawn at the same lifted y as the labels so it moves with
        // slideOffset.
        g.drawRect(0, height - (lineHeight - 15) - slideOffset, width - 1, lineHeight - 1);
    }

    // 绘制主菜单
    public void drawMainMenu(Graphics g) {
        // animTick cycles 0 to 10 and pushes both arrows outward by that many pixels, so they
        // pulse every 11 frames.
        animTick++;
        if (this.animTick > 10) {
            this.animTick = 0; // 重置动画计时器
        }

        // At the start of a slide each channel jumps 140 below its target and is clamped at 0;
        // e.g. target red 200 starts at 60.
        if (animStep == 0) {
            red = targetRed + direction * 14 * 10; // 更新红色
            if (red > 255 && direction > 0) {
                red = 255; // 设置最大值
            }
            if (red < 0 && direction < 0) {
                red = 0; // 设置最小值
            }
            green = targetGreen + direction * 14 * 10; // 更新绿色
            if (green > 255 && direction > 0) {
                green = 255; // 设置最大值
            }
            if (green < 0 && direction < 0) {
                green = 0; // 设置最小值
            }
            blue = targetBlue + direction * 14 * 10; // 更新蓝色
            if (blue > 255 && direction > 0) {
                blue = 255; // 设置最大值
            }
            if (blue < 0 && direction < 0) {
                blue = 0; // 设置最小值
            }
        }

        g.setColor(0, 0, 0); // 设置黑色
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight); // 填充屏幕
        g.drawImage(GameCanvas.titleImage, GameCanvas.screenWidth / 2 - GameCanvas.titleImage.getWidth() / 2, 0, anchorTopLeft); // 绘制标题图像
        g.setColor(255, 0, 0); // 设置红色
        // Each draw sets its own clip, so only the label, a 7 by 9 arrow cell and the text slot
        // between the arrows get painted.
        g.setClip(5, GameCanvas.screenHeight - this.lineHeight, font.stringWidth("选择"), this.lineHeight); // 设置剪切区域
        g.drawString("选择", 5, GameCanvas.screenHeight - this.lineHeight, anchorTopLeft); // 绘制“选择”文本
        // n is 5 pixels left of where the centred four-character label begins; the arrows sit just
        // outside n on each side, and the label clip spans n to width - n.
        int n = (width - font.stringWidth("开始游戏")) / 2 - 5; // 计算文本位置
        g.setClip(n - 7 - this.animTick, baseY + textOffset, 7, 9); // 设置剪切区域
        g.drawImage(GameCanvas.arrowImage, n - 7 - this.animTick, baseY + textOffset, anchorTopLeft); // 绘制箭头图像
        g.setClip(width - n + this.animTick, baseY + textOffset, 7, 9); // 设置剪切区域
        g.drawImage(GameCanvas.arrowImage, width - n - 7 + this.animTick, baseY + textOffset, anchorTopLeft); // 绘制箭头图像
        g.setColor(red, green, blue); // 设置颜色
        g.setClip(n, baseY, width - n * 2, lineHeight); // 设置剪切区域
        switch (selected) {
            case 0: // 开始游戏
                // Offset is 225 / (animStep + 1)^2 in the slideDir direction: 225, 56, 25, 14, 9
                // and on down to 1 at step 14. The label thus slows into the centre and stays
                // hidden by the clip while far out.
                g.drawString("开始游戏", width / 2 + slideDir * (225 / ((animStep + 1) * (animStep + 1))), baseY, anchorTopCenter);
                break;
            case 1: // 继续游戏
                g.drawString("继续游戏", width / 2 + slideDir * (225 / ((animStep + 1) * (animStep + 1))), baseY, anchorTopCenter);
                break;
            case 2: // 游戏帮助
                g.drawString("游戏帮助", width / 2 + slideDir * (225 / ((animStep + 1) * (animStep + 1))), baseY, anchorTopCenter);
                break;
            case 3: // 高分记录
                g.drawString("高分记录", width / 2 + slideDir * (225 / ((animStep + 1) * (animStep + 1))), baseY, anchorTopCenter);
                break;
            case 4: // 游戏设置
                g.drawString("游戏设置", width / 2 + slideDir * (225 / ((animStep + 1) * (animStep + 1))), baseY, anchorTopCenter);
                break;
            case 5: // 关于
                if (GameCanvas.onMenu) {
                    g.drawString("回主菜单", width / 2 + slideDir * (225 / ((animStep + 1) * (animStep + 1))), baseY, anchorTopCenter);
                } else {
                    g.drawString("关于", width / 2 + slideDir * (225 / ((animStep + 1) * (animStep + 1))), baseY, anchorTopCenter);
                }
                break;
            case 6: // 退出游戏
                g.drawString("退出游戏", width / 2 + slideDir * (225 / ((animStep + 1) * (animStep + 1))), baseY, anchorTopCenter);
                break;
        }

        // After drawing, each channel rises by 10 per frame and is clamped at its target, so red
        // goes from 60 to 200 in 14 frames; at step 15 both animations stop.
        if (animStep < 15) {
            animStep++; // 增加动画步骤
            red -= direction * 10; // 更新红色
            green -= direction * 10; // 更新绿色
            blue -= direction * 10; // 更新蓝色
            if (red < targetRed && direction > 0) {
                red = targetRed; // 设置最小值
            }
            if (red > targetRed && direction < 0) {
                red = targetRed; // 设置最大值
            }
            if (green < targetGreen && direction > 0) {
                green = targetGreen; // 设置最小值
            }
            if (green > targetGreen && direction < 0) {
                green = targetGreen; // 设置最大值
            }
            if (blue < targetBlue && direction > 0) {
                blue = targetBlue; // 设置最小值
            }
            if (blue > targetBlue && direction < 0) {
                blue = targetBlue; // 设置最大值
            }
        }
    }

    // 绘制退出确认
    public void drawExitConfirm(Graphics g) {
        // Shows the exit question mid-screen, with yes in the left soft-key slot and no in the
        // right, both riding the slideOffset lift.
        drawFrame(g);
        g.setColor(255, 234, 0);
        g.drawString("", width / 2, 20, anchorTopCenter);
        g.drawString("", width / 2, 20 + this.lineHeight, anchorTopCenter);
        g.drawString("", width / 2, 20 + this.lineHeight * 2, anchorTopCenter);
        g.drawString("", width / 2, 20 + this.lineHeight * 3, anchorTopCenter);
        g.drawString("退出游戏?", width / 2, height / 2 + 10, anchorTopCenter);
        g.drawString("是", 5, height - (this.lineHeight - 15) - this.slideOffset, anchorTopLeft);
        g.drawString("否", width - 5 - font.stringWidth("否"), (height - (this.lineHeight - 15)) - this.slideOffset, anchorTopLeft);
    }

    // 绘制游戏帮助
    public void drawHelp(Graphics g) {
        drawFrame(g);
        g.setColor(255, 234, 0);
        g.drawString("游戏帮助", width / 2, margin + 6, anchorTopCenter);
        // Draws the slice of helpLines for currentPage, with rows 28 + (lineHeight + 2) apart.
        // With 11 lines per page, page 2 covers indices 11 to 21, and the bounds check stops at
        // 19.
        for (int i = (this.currentPage - 1) * this.linesPerPage; i < this.currentPage * this.linesPerPage; i++) {
            if (i < helpLines.length) {
                g.drawString(helpLines[i], (width - titleWidth) / 2, 28 + (lineHeight + 2) * (i - (currentPage - 1) * linesPerPage), anchorTopLeft);
            }
        }
        // Labels at the lifted y; with height 208 and lineHeight 12 the y is 211 - 3 = 208 on the
        // first frame and ends at 196.
        g.drawString("翻页", 5, height - (lineHeight - 15) - slideOffset, anchorTopLeft);
        g.drawString("返回", width - 5 - font.stringWidth("返回"), height - (lineHeight - 15) - slideOffset, anchorTopLeft);
    }

    // 绘制音效设置
    private void drawSoundSettings(Graphics g) {
        drawFrame(g);
        g.setColor(255, 234, 0);
        g.drawString("音效设置", (width - font.stringWidth("音效设置")) / 2, height / 2 - 40, anchorTopLeft);
        g.setColor(255, 0, 0);
        // The red 8 by 5 marker sits 11 pixels left of centre, beside 开启 when on and 关闭 when off,
        // centred vertically in that line.
        if (soundOn) {
            g.fillRect((width - 22) / 2, height / 2 - 20 + (lineHeight - 5) / 2, 8, 5);
        } else {
            g.fillRect((width - 22) / 2, height / 2 + (lineHeight - 5) / 2, 8, 5);
        }
        g.setColor(255, 234, 0);
        g.drawString("开启", width / 2, height / 2 - 20, anchorTopLeft);
        g.drawString("关闭", width / 2, height / 2, anchorTopLeft);
        g.drawString("选择", 5, height - (lineHeight - 15) - slideOffset, anchorTopLeft);
        g.drawString("返回", width - 5 - font.stringWidth("返回"), height - (lineHeight - 15) - slideOffset, anchorTopLeft);
    }

    // 绘制高分记录
    public void drawHighScores(Graphics g) {
        drawFrame(g);
        g.setColor(255, 234, 0);
        g.drawString("高分记录", width / 2, 20, anchorTopCenter);
        int recordsPerPage = 5;
        try {
            // Five records per page, indices 0 to 4 or 5 to 9; the i != 10 test stops the loop
            // after the tenth record.
            for (int i = (currentPage - 1) * recordsPerPage; i < currentPage * recordsPerPage && i != 10; i++) {
                String name = ScoreStore.getName(i); // 从 ScoreStore 获取姓名
                long score = ScoreStore.getScore(i); // 从 ScoreStore 获取分数
                // Scores end margin + 8 pixels from the right edge; names start after the width of
                // "10.", so they line up for every rank.
                int scoreOffset = font.stringWidth(score + "") + margin + 8;
                //绘制排名（序号+.）
                g.drawString((i + 1) + ".", margin + 8, 37 + (lineHeight + 2) * (i - (currentPage - 1) * recordsPerPage), anchorTopLeft);
                //绘制姓名
                g.drawString(name, margin + 8 + font.stringWidth("10."), 37 + (lineHeight + 2) * (i - (currentPage - 1) * recordsPerPage), anchorTopLeft);
                //绘制分数
                g.drawString(score + "", width - scoreOffset, 37 + (lineHeight + 2) * (i - (currentPage - 1) * recordsPerPage), anchorTopLeft);
            }
        } catch (Exception e) {
            // A failing lookup ends the list for this frame, but the soft-key labels below are
            // still drawn.
            System.out.println("sas " + e);
        }
        if (pageCount > 1) {
            g.drawString("翻页", 5, height - (lineHeight - 15) - slideOffset, anchorTopLeft);
        }
        g.drawString("返回", width - 5 - font.stringWidth("返回"), height - (lineHeight - 15) - slideOffset, anchorTopLeft);
    }

    // 绘制版权信息
    public void drawCredits(Graphics g) {
        // Clears the screen without the frame and lists the credit lines centred 13 pixels apart;
        // the empty first line leaves room for the title drawn at y 2.
        g.setColor(0, 0, 0); // 设置黑色
        g.fillRect(0, 0, width, height); // 填充屏幕
        g.setColor(255, 234, 0); // 设置颜色
        g.drawString(titleLines[1], width / 2, 2, anchorTopCenter); // 绘制标题
        for (int i = 0; i < creditLines.length; i++) {
            g.drawString(creditLines[i], width / 2, 5 + i * 13, anchorTopCenter); // 绘制版权信息
        }
        g.drawString("翻页", 5, height - (lineHeight - 15) - slideOffset, anchorTopLeft);
        g.drawString("返回", width - 5 - font.stringWidth("返回"), height - (lineHeight - 15) - slideOffset, anchorTopLeft);
    }

    // 绘制关于信息
    public void drawAbout(Graphics g) {
        pageCount = 1; // 设置页数
        drawFrame(g);
        g.setColor(255, 234, 0);
        // Lines slide in from alternating sides with the same 225 / (animStep + 1)^2 offset as the
        // main menu; animStep climbs one per frame and holds at 15, where the offset is 0.
        g.drawString(titleLines[1], width / 2 - 225 / ((animStep + 1) * (animStep + 1)), 10, anchorTopCenter);
        g.drawString("示例开发组", width / 2 - 225 / ((animStep + 1) * (animStep + 1)), 56, anchorTopCenter);
        g.drawString(titleLines[2], width / 2 + 225 / ((animStep + 1) * (animStep + 1)), 92, anchorTopCenter);
        g.setColor(46, 96, 36);
        g.drawString("开发商", width / 2 + 225 / ((animStep + 1) * (animStep + 1)), 38, anchorTopCenter);
        g.drawString("版本号", width / 2 - 225 / ((animStep + 1) * (animStep + 1)), 74, anchorTopCenter);
        animStep++;
        if (animStep > 15) {
            animStep = 15;
        }
        g.setColor(255, 234, 0);
        g.drawString("翻页", 5, height - (lineHeight - 15) - slideOffset, anchorTopLeft);
        g.drawString("返回", width - 5 - font.stringWidth("返回"), height - (lineHeight - 15) - slideOffset, anchorTopLeft);
    }
}
