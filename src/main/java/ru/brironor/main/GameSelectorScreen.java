/*
 * Shows one selectable item for each game type in GameState.registry and reacts to clicks on them.
 * The constructor loads resources, creates each item through the factory picked by its entry's
 * priority, wires an ItemClickHandler and marks which items are installed. Clicking an installed
 * item checks its local .dat file against the checksum in GameFiles.fileEntries before calling
 * selectionListener. Clicking a missing item shows a download dialog, reports
 * GameState.pendingFlags to downloadListener and selects the game when those flags are zero.
 */
package ru.brironor.main;

import java.io.File;
import java.util.Locale;

import ru.brironor.bonus.Alignment;
import ru.brironor.bonus.Control;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.HashUtil;
import ru.brironor.bonus.ItemFactory;
import ru.brironor.bonus.NumberDisplay;
import ru.brironor.bonus.ResourceSet;
import ru.brironor.bonus.SelectorItem;

public class GameSelectorScreen extends Control {

    /**
     * Clicks are ignored unless this is GameSelector; onItemClicked switches to DownLoader while
     * the download dialog runs.
     */
    public SelectorMode mode = SelectorMode.GameSelector;
    /**
     * Id of the game most recently sent for download; -1 until then.
     */
    public int selectedId = -1;
    public SelectionListener selectionListener;
    public DownloadListener downloadListener;
    public NumberDisplay titleText;
    private SelectorItem[] items;
    private ResourceSet resources;

    public GameSelectorScreen(GameContext context, Control owner) {
        super(context, owner);

        // The item factories used below come from these resources, so loading must be finished
        // before the item loop runs.
        resources = new ResourceSet(context, this);
        resources.loadPart();
        resources.loadPart();
        resources.loadPart();
        resources.loadPart();
        resources.loadPart();
        resources.loadPart();
        resources.loadPart();
        resources.loadPart();
        resources.finishLoading();

        titleText = new NumberDisplay(context, -1);
        titleText.drawText("Fonts\\tmpFont.bmp", false);
        titleText.alignment = Alignment.alLeft;

        // Items follow GameState.registry order, so item i matches registry entry i.
        int slotCount = GameState.registry.size();
        items = new SelectorItem[slotCount];
        for (int i = 0; i < slotCount; i++) {
            SelectorItem box = ((ItemFactory) resources.factories.get(((ReflectedEntry) GameState.registry.get(i)).info.priority)).create();
            items[i] = box;
            box.id = ((ReflectedEntry) GameState.registry.get(i)).info.rank;
            box.state = 1;
            String iconPath = "CommonFiles\\GameManager\\Graphics\\icons\\GameIcons\\" + items[i].id + ".bmp";
            String mark = "CommonFiles\\GameManager\\Graphics\\Check.bmp";
            box.setIcons(iconPath, mark);
            box.changeListener = new ItemClickHandler(this);
        }
        // Sets each item's installed flag before any click can be handled.
        sendClickMessage();
    }

    void onItemClicked(Object sender) {
        if (mode != SelectorMode.GameSelector) return;

        SelectorItem box = ((SelectorItem) sender);

        if (box.installed) {
            // The path is connection.baseDir plus the lower-cased label and .dat; the lookup below
            // uses the label as stored and depends on indexOfName ignoring case.
            String filePath = GameState.connection.baseDir + GameState.registry.findEntry(box.id).info.label.toLowerCase(Locale.ROOT) + ".dat";
            File file = new File(filePath);
            String checksum = null;
            try {
                // If hashing throws, checksum stays null and the error choice is shown; the
                // checksum test below then fails, which sends the item to download.
                GameState.showNotice("Checking file...");
                checksum = HashUtil.md5File(file);
                GameState.waitDialog();
            } catch (Exception ignored) {
                GameState.showBlockingChoice("Application error. Please restart the application", true);
            }
            int fileIndex = GameFiles.fileEntries.indexOfName(GameState.registry.findEntry(box.id).info.label + ".dat");
            // An item whose file has no entry in GameFiles.fileEntries is neither selected nor
            // downloaded.
            if (fileIndex >= 0) {
                FileEntry fileEntry = (FileEntry) GameFiles.fileEntries.get(fileIndex);
                if (fileEntry.checksum.equalsIgnoreCase(checksum)) {
                    if (selectionListener != null) selectionListener.onSelected(box.id);
                } else {
                    // local file is damaged or outdated: fetch it again
                    box.installed = false;
                    // The recursive call takes the download branch because installed is now false.
                    onItemClicked(sender);
                }
            }
        } else {
            // Any click handled before mode is set back returns early.
            mode = SelectorMode.DownLoader;
            String remotePath = GameFiles.downloadFolder;
            selectedId = box.id;
            GameState.showDialog(remotePath + GameState.registry.findEntry(selectedId).info.label.toLowerCase(Locale.ROOT) + ".dat", false);
            // downloadListener gets the flags left by the dialog; zero counts as success and
            // selects the game.
            notifyDownloadProgress(GameState.pendingFlags);
            mode = SelectorMode.GameSelector;
            if (GameState.pendingFlags == 0)
                selectionListener.onSelected(box.id);
        }
    }

    private void notifyDownloadProgress(int flags) {
        if (downloadListener != null) downloadListener.onProgress(flags);
    }

    @Override
    public void update() {
        super.update();
    }

    /**
     * Marks an item installed when its id has an entry in GameState.registry.entries; the
     * constructor calls it, and it can be called again to refresh.
     */
    public void sendClickMessage() {
        for (int i = 0; i < items.length; i++)
            items[i].installed = GameState.registry.entries.findIndexById(items[i].id) > -1;
    }

    /**
     * Handles the first item with this id as if it were clicked, so the mode, checksum and
     * download rules all apply; returns false when no item has the id.
     */
    public boolean selectById(int id) {
        int index = -1;
        for (int i = 0; i < items.length; i++)
            if (items[i].id == id) {
                index = i;
                break;
            }
        if (index != -1) {
            onItemClicked(items[index]);
            return true;
        } else return false;
    }
}
