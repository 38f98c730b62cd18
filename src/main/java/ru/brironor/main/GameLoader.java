/*
 * Starts an online game session: it builds a GameClient, connects it with the app's version name,
 * and once connected registers the slot screen classes with their config objects in a
 * ClassCatalog, hands server status bytes to that catalog, arms a timer with a random delay,
 * installs the archive key provider and starts a GameSupervisor. Two callbacks tie the client and
 * timer back to this object: LoaderCallback routes client events to onReady, which restarts the
 * timer, and StopCallback routes timer ticks to onStop, which stops it and drops
 * GameState.connection. A refused connect becomes a blocking dialog or an update prompt, and any
 * exception becomes an error dialog.
 */
package ru.brironor.main;

import ru.brironor.slots.ColumbusDxScreen;
import android.content.Intent;
import android.net.Uri;

import java.util.Random;

import ru.brironor.bonus.AlcatrazResources;
import ru.brironor.bonus.AlcatrazScreen;
import ru.brironor.bonus.AuthType;
import ru.brironor.bonus.BananasFreeScreen;
import ru.brironor.bonus.BananasConfig;
import ru.brironor.bonus.BookOfRaConfig;
import ru.brironor.bonus.BookOfRaFreeGame;
import ru.brironor.bonus.BookOfRaFreeGame2;
import ru.brironor.bonus.BookOfRaFreeGameConfig;
import ru.brironor.bonus.BoardConfig;
import ru.brironor.bonus.BeetleManiaConfig;
import ru.brironor.bonus.BeetleManiaConfig2;
import ru.brironor.bonus.BeetleManiaGame;
import ru.brironor.bonus.BeetleManiaScreen;
import ru.brironor.bonus.ColdSpellConfig;
import ru.brironor.bonus.ColdSpellGame;
import ru.brironor.bonus.ColdSpellGame2;
import ru.brironor.bonus.ColdSpellSymbol;
import ru.brironor.bonus.ColumbusConfig;
import ru.brironor.bonus.ColumbusConfig2;
import ru.brironor.bonus.ColumbusConfig3;
import ru.brironor.bonus.ColumbusGame;
import ru.brironor.bonus.ColumbusGameScreen;
import ru.brironor.bonus.ColumbusPlusConfig;
import ru.brironor.bonus.ColumbusScreen2;
import ru.brironor.bonus.CoctailConfig;
import ru.brironor.bonus.CoctailGame;
// no class anywhere: import ru.brironor.bonus.CreditGame;
// no class anywhere: import ru.brironor.bonus.CreditGameConfig;
import ru.brironor.bonus.DolphinPearlConfig;
import ru.brironor.bonus.DolphinsPearlConfig;
import ru.brironor.bonus.DolphinsPearlGame;
import ru.brironor.bonus.DolphinsPearlPlusConfig;
import ru.brironor.bonus.DolphinsPearlPlusGame;
import ru.brironor.bonus.DolphinsPearlRecord;
import ru.brironor.bonus.DolphinsPearlScene;
import ru.brironor.bonus.DolphinsPearlScreen;
import ru.brironor.bonus.FruitCaseConfig;
import ru.brironor.bonus.FruitCaseGame;
import ru.brironor.bonus.RezidentGame;
import ru.brironor.bonus.RezidentRecord;
import ru.brironor.bonus.GameConfig;
import ru.brironor.bonus.GameConfig2;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GameScreen;
import ru.brironor.bonus.GameSounds;
import ru.brironor.bonus.GoldCrazeConfig;
import ru.brironor.bonus.GoldCrazeConfig2;
import ru.brironor.bonus.GoldCrazeGame;
import ru.brironor.bonus.GoldCrazeScreen;
import ru.brironor.bonus.HotTargetConfig;
import ru.brironor.bonus.HotTargetGame;
import ru.brironor.bonus.HotTargetInfo;
import ru.brironor.bonus.HotTargetScreen;
import ru.brironor.bonus.IndianSpiritConfig;
import ru.brironor.bonus.IndianSpiritConfig2;
import ru.brironor.bonus.IndianSpiritGame;
import ru.brironor.bonus.IndianSpiritGame2;
import ru.brironor.bonus.JokerDeucesWildScreen;
import ru.brironor.bonus.JokerDeucesWildInfo;
import ru.brironor.bonus.JewelsConstants;
import ru.brironor.bonus.JustJewelsGame;
import ru.brironor.bonus.JustJewelsConfig;
import ru.brironor.bonus.JustJewelsPlusConfig;
import ru.brironor.bonus.JustJewelsPlusScreen;
import ru.brironor.bonus.JustJewelsScreen;
import ru.brironor.bonus.JustJewelsScreen2;
import ru.brironor.bonus.JewelsConfig;
import ru.brironor.bonus.BananasScreen;
import ru.brironor.bonus.BananasEntry;
import ru.brironor.bonus.LuckyHaunterGame;
import ru.brironor.bonus.MainGameScreen;
import ru.brironor.bonus.MainGameScreen2;
import ru.brironor.bonus.MarcoPoloConfig;
import ru.brironor.bonus.MarcoPoloGame;
import ru.brironor.bonus.MingDynastyConfig;
import ru.brironor.bonus.MoneyGamePlusSettings;
import ru.brironor.bonus.MoneyGameScreen;
import ru.brironor.bonus.MoneyGameSettings;
import ru.brironor.bonus.MoneyGameTable;
// no class anywhere: import ru.brironor.bonus.PayoutGame;
// no class anywhere: import ru.brironor.bonus.PayoutGameConfig;
import ru.brironor.bonus.PeriodicTimer;
import ru.brironor.bonus.Pirate2Config;
import ru.brironor.bonus.Pirate2Screen;
import ru.brironor.bonus.PirateGameScreen;
import ru.brironor.bonus.PirateResources;
import ru.brironor.bonus.PharaohsGoldIIConfig;
import ru.brironor.bonus.PharaohsGoldIIScreen;
import ru.brironor.bonus.PharaohsGoldPlusConfig;
import ru.brironor.bonus.PharaohsGoldPlusScreen;
import ru.brironor.bonus.PharaohsGoldRecord;
import ru.brironor.bonus.PharaohsGoldScreen;
import ru.brironor.bonus.DeucesWildScreen;
import ru.brironor.bonus.DeucesWildInfo;
import ru.brironor.bonus.ReelGameScreen;
import ru.brironor.bonus.UnicornMagicScreen;
import ru.brironor.bonus.UnicornMagicRecord;
import ru.brironor.bonus.SilverFoxGame;
import ru.brironor.bonus.SilverFoxGame2;
import ru.brironor.bonus.SilverFoxSettings;
import ru.brironor.bonus.SilverFoxSettings2;
import ru.brironor.bonus.SizzlingHotGame;
import ru.brironor.bonus.SizzlingHotInfo;
import ru.brironor.bonus.SizzlingHotPlusGame;
import ru.brironor.bonus.SizzlingHotPlusInfo;
import ru.brironor.gnome.GnomeGameScreen;
import ru.brironor.bonus.GnomeSprites;
import ru.brironor.bonus.MonkeyScreen;
import ru.brironor.bonus.SoundId;
import ru.brironor.bonus.MagBonusScreen;
import ru.brironor.bonus.SpinGameConfig;
import ru.brironor.bonus.UnicornMagicConfig;
import ru.brironor.bonus.UnicornMagicGame;

public class GameLoader {
  /**
   * Client that connects to the server, returns the status data and performs the key exchange used
   * by CryptoCallback.
   */
  GameClient loader;

  /**
   * Supervisor started at the end of a successful connect; it stays null on every other path.
   */
  public GameSupervisor game;
  /**
   * Created only on the connected path, yet onReady and onStop call it directly.
   */
  private PeriodicTimer scheduler;
  private Random random = new Random();

  // Создает надзирателя за игровой сессией
  public GameLoader() {
    // Constructed only for what its constructor does; no reference is kept.
    new SessionManager();
    loader = new GameClient();
    // Installed before connect; each client event it receives calls onReady, which restarts the
    // scheduler.
    loader.genericCallback = new LoaderCallback(this, loader);
    try {
      // getPackageInfo can throw the checked NameNotFoundException, which is why the whole setup
      // sits inside the try; the running app's versionName is passed to connect.
      if (loader.connect(GameFiles.rootFolder, GameFiles.pendingId,
          GameState.activity.getPackageManager().getPackageInfo(GameState.activity.getPackageName(), 0).versionName, true, AuthType.atLogin)) {
        // connect returning true is not enough: when the client is not connected nothing else in
        // the constructor runs, and no timer or supervisor is created.
        if (loader.connected) {
          // Non-blocking, and skipped entirely when GameState.dialogsSuppressed is set.
          GameState.showNotice("Loading...");
          // Each registration pairs a game screen class with a new config object of its own type;
          // all of them happen before any server data is handed to the catalog.
          ClassCatalog catalog = new ClassCatalog();
          catalog.registerType(CoctailGame.class, new CoctailConfig());
          catalog.registerType(GnomeGameScreen.class, new GnomeSprites());
          catalog.registerType(MonkeyScreen.class, new SoundId());
          catalog.registerType(BananasScreen.class, new BananasEntry());
          catalog.registerType(LuckyHaunterGame.class, new GameSounds());
          catalog.registerType(PirateGameScreen.class, new PirateResources());
          catalog.registerType(Pirate2Screen.class, new Pirate2Config());
          catalog.registerType(DolphinsPearlGame.class, new DolphinsPearlConfig());
          catalog.registerType(MoneyGameScreen.class, new MoneyGameSettings());
          catalog.registerType(JustJewelsScreen.class, new JustJewelsConfig());
          catalog.registerType(BeetleManiaGame.class, new BeetleManiaConfig());
          catalog.registerType(BookOfRaFreeGame.class, new BookOfRaFreeGameConfig());
          catalog.registerType(SizzlingHotGame.class, new SizzlingHotInfo());
          catalog.registerType(HotTargetGame.class, new HotTargetConfig());
          catalog.registerType(PharaohsGoldIIScreen.class, new PharaohsGoldIIConfig());
          catalog.registerType(GameScreen.class, new BoardConfig());
          catalog.registerType(MagBonusScreen.class, new SpinGameConfig());
          catalog.registerType(ColumbusGameScreen.class, new ColumbusConfig());
          catalog.registerType(UnicornMagicGame.class, new UnicornMagicConfig());
          catalog.registerType(JustJewelsGame.class, new JewelsConfig());
          catalog.registerType(SilverFoxGame.class, new SilverFoxSettings());
          catalog.registerType(ReelGameScreen.class, new GameConfig2());
          catalog.registerType(GoldCrazeGame.class, new GoldCrazeConfig());
          catalog.registerType(ColdSpellGame2.class, new ColdSpellSymbol());
          catalog.registerType(PharaohsGoldScreen.class, new PharaohsGoldRecord());
          catalog.registerType(IndianSpiritGame.class, new IndianSpiritConfig());
          catalog.registerType(ColumbusDxScreen.class, new ColumbusConfig2());
          catalog.registerType(DolphinsPearlScene.class, new DolphinPearlConfig());
          catalog.registerType(DolphinsPearlPlusGame.class, new DolphinsPearlPlusConfig());
          catalog.registerType(MoneyGameTable.class, new MoneyGamePlusSettings());
          catalog.registerType(JustJewelsPlusScreen.class, new JustJewelsPlusConfig());
          catalog.registerType(BeetleManiaScreen.class, new BeetleManiaConfig2());
          catalog.registerType(BookOfRaFreeGame2.class, new BookOfRaConfig());
          catalog.registerType(SizzlingHotPlusGame.class, new SizzlingHotPlusInfo());
          catalog.registerType(HotTargetScreen.class, new HotTargetInfo());
          catalog.registerType(PharaohsGoldPlusScreen.class, new PharaohsGoldPlusConfig());
          catalog.registerType(MarcoPoloGame.class, new MarcoPoloConfig());
          catalog.registerType(ColumbusGame.class, new ColumbusPlusConfig());
          catalog.registerType(BananasFreeScreen.class, new BananasConfig());
          catalog.registerType(UnicornMagicScreen.class, new UnicornMagicRecord());
          catalog.registerType(JustJewelsScreen2.class, new JewelsConstants());
          catalog.registerType(SilverFoxGame2.class, new SilverFoxSettings2());
          catalog.registerType(MainGameScreen2.class, new MingDynastyConfig());
          catalog.registerType(GoldCrazeScreen.class, new GoldCrazeConfig2());
          catalog.registerType(ColdSpellGame.class, new ColdSpellConfig());
          catalog.registerType(MainGameScreen.class, new GameConfig());
          catalog.registerType(IndianSpiritGame2.class, new IndianSpiritConfig2());
          catalog.registerType(ColumbusScreen2.class, new ColumbusConfig3());
          catalog.registerType(DolphinsPearlScreen.class, new DolphinsPearlRecord());
          catalog.registerType(AlcatrazScreen.class, new AlcatrazResources());
          catalog.registerType(DeucesWildScreen.class, new DeucesWildInfo());
          catalog.registerType(JokerDeucesWildScreen.class, new JokerDeucesWildInfo());
          catalog.registerType(RezidentGame.class, new RezidentRecord());
          // no class anywhere: catalog.registerType(PayoutGame.class, new PayoutGameConfig());
          // no class anywhere: catalog.registerType(CreditGame.class, new CreditGameConfig());
          catalog.registerType(FruitCaseGame.class, new FruitCaseConfig());

          // Fetched only after the registrations above, so the catalog already knows every class
          // when setEncodedData runs.
          byte[] configData = loader.fetchStatusData();
          if (configData != null) {
            catalog.setEncodedData(configData);
          } else {
            // This dialog blocks by dispatching the ticker until the UI clears waitingForUi;
            // afterwards setup goes on without setEncodedData ever being called.
            GameState.showBlockingChoice("Server is not responding", true);
          }

          // The timer is armed whether or not status data arrived.
          scheduler = new PeriodicTimer();
          // When the timer fires, StopCallback calls onStop.
          scheduler.handler = new StopCallback(this, scheduler);
          // nextInt(300000) yields 0 to 299999, so the delay lies between 300000 and 599999; for
          // example a draw of 12345 gives 312345. It is drawn once and reused on every restart.
          scheduler.delay = random.nextInt(300000) + 300000;
          // Repeating is set, but the first tick already calls onStop, which stops the timer.
          scheduler.repeating = true;
          scheduler.start();

          // Key derivation for the shared archive is delegated through CryptoCallback to
          // loader.exchangeKeys; GameState.connection must be non-null at this point, and onStop
          // sets it to null.
          GameState.connection.sharedArchive.keyProvider = new CryptoCallback(this, GameState.connection.sharedArchive);
          // The supervisor shares the same client; ready is set before startSession is called.
          game = new GameSupervisor(loader);
          game.ready = true;
          game.startSession();
        }
      } else {
        // Only codes 1 and 2 get a reaction; any other refusal leaves the constructor with nothing
        // shown.
        switch (loader.resultCode) {
          case 1:
            GameState.showBlockingChoice("Server is not responding", true);
            break;
          case 2:
            // showBlocking waits for the user first; only then is the store page opened and
            // ExitAppTask posted through exitApp.
            GameState.showBlocking("New version available, please update the application");
            Uri uri = Uri.parse("market://details?id=com.example.app");
            GameState.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            GameState.exitApp();
        }
      }
    } catch (Exception e) {
      // Any exception from connect or setup, including a missing package entry, ends here in a
      // blocking error dialog.
      GameState.showBlockingChoice("Application error. Please restart the application", true);
    }
  }

  /**
   * Called through LoaderCallback for each client event; stopping then starting again restarts the
   * timer with the delay drawn in the constructor.
   */
  final void onReady(Object event) {
    scheduler.stop();
    scheduler.start();
  }

  /**
   * Called through StopCallback when the timer fires; it stops the timer and drops the shared
   * connection, so code that later reads GameState.connection sees null.
   */
  final void onStop(Object event) {
    scheduler.stop();
    GameState.connection = null;
  }
}
