/*
 * Holds the plugin's chat messages, menu titles, hologram and sign lines, feature switches and
 * menu items as public static fields, all filled from the plugin's main configuration by
 * loadMessages. loadMessages reads each key and passes most text through API.chatcolor. It also
 * puts the already-loaded PREFIX in front of most chat messages. Partway through, it calls
 * loadItems, which builds the ItemSpawnerType list from the spawners file and parses the menu item
 * definitions. The fields are public and static, so any reader sees null, false or 0 until
 * loadMessages has run.
 */
package me.peldetra.items.api;

import java.util.ArrayList;
import java.util.List;

import me.peldetra.items.ItemSpawnerPlugin;
import me.peldetra.items.serialize.CustomItem;
import me.peldetra.items.serialize.ItemSpawnerType;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Has no instance state. Every field is static, shared across the plugin and overwritten in place
 * on each loadMessages call.
 */
public class MessageUtil {
	// Genel
		public static String PREFIX, CONFIG_RELOADED, NO_PERM_MESSAGE, PLAYER_NOT_FOUND,
		ERROR_MESSAGE, DEVRET_KAPALI, KONSOL_KOMUT, ELINDE_ITEMSPAWNER_YOK, BU_ITEMSPAWNER_SANA_AIT_DEGIL, ITEMSPAWNER_SAHIBINE_VERILDI,
		PLAYER_DEVREDILDI, TARGET_DEVREDILDI, KENDINE_DEVRETME, YANLIS_KULLANIM, BU_ID_YANLIS, ENVANTERIN_DOLU, ITEMSPAWNER_AKTIF,
		BU_IDDE_ITEMSPAWNER_MEVCUT, ITEMSPAWNER_OLUSTURULDU, TABELA_OLUSTURURKEN_HATA, TABELA_KIRILDI, TABELA_OLUSTURULDU,
		TABELA_SATIN_ALMA_BASARILI, YETERLI_PARAN_YOK, YETERLI_KREDIN_YOK, YUKSELTME_MENU_TITLE
		;
		
		// Items
		public static CustomItem BILGILENDIRME_ITEM, AKTIFLESTIRME_ITEM, YUKSELTME_ITEM;
		
		// Mesajlar
		public static String YUKSELTME_BASARILI, ITEMSPAWNER_KIRILDI, MAX_SEVIYE, DEVRETME_AKTIF_DEGIL,
		OYUNCU_SANA_DEVRETMEK_VAZGECTI, OYUNCU_DEVRETTIGINI_ALDI, ITEMSPAWNER_DEGIL, ITEMSPAWNER_ID,
		DAHA_FAZLA_DEVREDEMEZSIN, BU_OYUNCUNUN_ENVANTERI_DOLU,
		
		LISTE_SPAWNER_1, LISTE_SPAWNER_2, LISTE_SPAWNER_3, LISTE_SPAWNER_4;
	
		
		public static String DAGIT_OYUNCU, ITEMSPAWNER_VERILDI, OYUNCUYA_ITEMSPAWNER_VERILDI, IPEKSI_SEVIYESI_YETERSIZ,
		YALNIZCA_PICKAXE_ILE_KIRILIR, TABELA_OLUSTURMA_KAPALI, KREDI_AKTIF_DEGIL, VAULT_AKTIF_DEGIL,
		BU_ITEMSPAWNER_YERDE_DEGIL, YONETICI_SPAWNERINI_CEKTI
		;
		
		public static int IPEKSI_SEVIYESI;
		public static boolean SPAWNER_DEVRET_AKTIF;
		
		public static String MAX_STACK_SIZE;
		
		/**
		 * Read with getBoolean, so each switch is false when its key is absent and no default is
		 * set.
		 */
		public static boolean VAULT_AKTIF, KREDI_AKTIF, HOLOGRAM_AKTIF, YUKSELTME_AKTIF;
		
		public static String HOLOGRAM_LINE_1, HOLOGRAM_LINE_2, HOLOGRAM_LINE_3;
		
		public static String KURTAR_MENU_TITLE,
		ONAY_BEKLEYEN_MENU_TITLE, DEVRETTIKLERI_MENU_TITLE,
		INFO_PREFIX,
		INFO_SPAWNER_YENI_KOMUT,
		INFO_SPAWNER_DAGIT_KOMUT,
		INFO_SPAWNER_AL_KOMUT,
		INFO_SPAWNER_VER_KOMUT,
		INFO_SPAWNER_CEK_KOMUT,
		INFO_SPAWNER_LISTELE_KOMUT,
		INFO_SPAWNER_ID_KOMUT,
		INFO_RELOAD_KOMUT,
		INFO_HELP_KOMUT,
		INFO_ABOUT_KOMUT,
		INFO_SPAWNER_AKTIF_KOMUT, INFO_SPAWNER_KURTAR_KOMUT, INFO_SPAWNER_DEVRET_GUI_KOMUT, INFO_SPAWNER_DEVRET_KOMUT;
		
		/**
		 * Only the two arrow items in this group are built by loadItems below.
		 */
		public static CustomItem MENU_ILERI, MENU_GERI, ONAY_BEKLEYEN_MENU_ARROW, DEVRETTIKLERI_MENU_ARROW;
		
		/**
		 * Filled by loadItems, which appends one entry per configured spawner key. The list object
		 * itself is created once, with the class.
		 */
		public static List<ItemSpawnerType> ISP_TYPES = new ArrayList<>();
		
		/**
		 * Kept as raw config text: no API.chatcolor pass and no prefix.
		 */
		public static String ITEMSPAWNER_SIGN_LINE1;
		public static String ITEMSPAWNER_SIGN_LINE2;
		public static String ITEMSPAWNER_SIGN_LINE3;
		public static String ITEMSPAWNER_SIGN_LINE4;
		/**
		 * The config reference is taken once, when the class is first initialized, and every later
		 * loadMessages call reads through that same reference. API.config must therefore be ready
		 * before this class is first touched.
		 */
		static ItemSpawnerPlugin manager = ItemSpawnerPlugin.getPlugin(); static FileConfiguration config = API.config.getConfig(); 

		
		/**
		 * PREFIX must be assigned first because nearly every message below is built as PREFIX
		 * followed by its own converted text. A reload that changes PREFIX is reflected in all of
		 * them, since they are rebuilt here each time.
		 */
		public static void loadMessages() {
			PREFIX = API.chatcolor(config.getString("PREFIX"));
			CONFIG_RELOADED = PREFIX + API.chatcolor(config.getString("CONFIG_RELOADED"));
			NO_PERM_MESSAGE = PREFIX + API.chatcolor(config.getString("NO_PERM_MESSAGE"));
			PLAYER_NOT_FOUND = PREFIX + API.chatcolor(config.getString("PLAYER_NOT_FOUND"));
			ERROR_MESSAGE = PREFIX + API.chatcolor(config.getString("ERROR_MESSAGE"));
		    YANLIS_KULLANIM = PREFIX + API.chatcolor(config.getString("YANLIS_KULLANIM"));
			DEVRET_KAPALI = PREFIX + API.chatcolor(config.getString("DEVRET_KAPALI"));
			KONSOL_KOMUT = PREFIX + API.chatcolor(config.getString("KONSOL_KOMUT"));
			ELINDE_ITEMSPAWNER_YOK = PREFIX + API.chatcolor(config.getString("ELINDE_ITEMSPAWNER_YOK"));
			BU_ITEMSPAWNER_SANA_AIT_DEGIL = PREFIX + API.chatcolor(config.getString("BU_ITEMSPAWNER_SANA_AIT_DEGIL"));
			ITEMSPAWNER_SAHIBINE_VERILDI = PREFIX + API.chatcolor(config.getString("ITEMSPAWNER_SAHIBINE_VERILDI"));
			PLAYER_DEVREDILDI = PREFIX + API.chatcolor(config.getString("PLAYER_DEVREDILDI"));
			TARGET_DEVREDILDI = PREFIX + API.chatcolor(config.getString("TARGET_DEVREDILDI"));
			KENDINE_DEVRETME = PREFIX + API.chatcolor(config.getString("KENDINE_DEVRETME"));
			BU_ID_YANLIS = PREFIX + API.chatcolor(config.getString("BU_ID_YANLIS"));
			
			ENVANTERIN_DOLU = PREFIX + API.chatcolor(config.getString("ENVANTERIN_DOLU"));
			ITEMSPAWNER_AKTIF = PREFIX + API.chatcolor(config.getString("ITEMSPAWNER_AKTIF"));
			BU_IDDE_ITEMSPAWNER_MEVCUT = PREFIX + API.chatcolor(config.getString("BU_IDDE_ITEMSPAWNER_MEVCUT"));
			ITEMSPAWNER_OLUSTURULDU = PREFIX + API.chatcolor(config.getString("ITEMSPAWNER_OLUSTURULDU"));
			TABELA_OLUSTURURKEN_HATA = PREFIX + API.chatcolor(config.getString("TABELA_OLUSTURURKEN_HATA"));
			TABELA_KIRILDI = PREFIX + API.chatcolor(config.getString("TABELA_KIRILDI"));
			TABELA_OLUSTURULDU = PREFIX + API.chatcolor(config.getString("TABELA_OLUSTURULDU"));
			
			TABELA_SATIN_ALMA_BASARILI = PREFIX + API.chatcolor(config.getString("TABELA_SATIN_ALMA_BASARILI"));
			YETERLI_PARAN_YOK = PREFIX + API.chatcolor(config.getString("YETERLI_PARAN_YOK"));
			YETERLI_KREDIN_YOK = PREFIX + API.chatcolor(config.getString("YETERLI_KREDIN_YOK"));
			
			YUKSELTME_BASARILI = PREFIX + API.chatcolor(config.getString("YUKSELTME_BASARILI"));
			ITEMSPAWNER_KIRILDI = PREFIX + API.chatcolor(config.getString("ITEMSPAWNER_KIRILDI"));
			MAX_SEVIYE = PREFIX + API.chatcolor(config.getString("MAX_SEVIYE"));
			DEVRETME_AKTIF_DEGIL = PREFIX + API.chatcolor(config.getString("DEVRETME_AKTIF_DEGIL"));
			OYUNCU_SANA_DEVRETMEK_VAZGECTI = PREFIX + API.chatcolor(config.getString("OYUNCU_SANA_DEVRETMEK_VAZGECTI"));
			OYUNCU_DEVRETTIGINI_ALDI = PREFIX + API.chatcolor(config.getString("OYUNCU_DEVRETTIGINI_ALDI"));
			ITEMSPAWNER_DEGIL = PREFIX + API.chatcolor(config.getString("ITEMSPAWNER_DEGIL"));
			ITEMSPAWNER_ID = PREFIX + API.chatcolor(config.getString("ITEMSPAWNER_ID"));
			DAHA_FAZLA_DEVREDEMEZSIN = PREFIX + API.chatcolor(config.getString("DAHA_FAZLA_DEVREDEMEZSIN"));
			BU_OYUNCUNUN_ENVANTERI_DOLU = PREFIX + API.chatcolor(config.getString("BU_OYUNCUNUN_ENVANTERI_DOLU"));
			
			LISTE_SPAWNER_1 = PREFIX + API.chatcolor(config.getString("LISTE_SPAWNER_1"));
			LISTE_SPAWNER_2 = PREFIX + API.chatcolor(config.getString("LISTE_SPAWNER_2"));
			// Unlike its neighbours, LISTE_SPAWNER_3 is stored without PREFIX.
			LISTE_SPAWNER_3 = API.chatcolor(config.getString("LISTE_SPAWNER_3"));
			LISTE_SPAWNER_4 = PREFIX + API.chatcolor(config.getString("LISTE_SPAWNER_4"));
			SPAWNER_DEVRET_AKTIF = config.getBoolean("SPAWNER_DEVRET_AKTIF");
			DAGIT_OYUNCU = PREFIX + API.chatcolor(config.getString("DAGIT_OYUNCU"));
			ITEMSPAWNER_VERILDI = PREFIX + API.chatcolor(config.getString("ITEMSPAWNER_VERILDI"));
			OYUNCUYA_ITEMSPAWNER_VERILDI = PREFIX + API.chatcolor(config.getString("OYUNCUYA_ITEMSPAWNER_VERILDI"));
			// Read before the next line because its value is substituted into that message. With
			// IPEKSI_SEVIYESI set to 3, the text "needs level %gereken%" becomes "needs level 3".
			// If that message key has no value, getString returns null and replaceAll throws
			// NullPointerException.
			IPEKSI_SEVIYESI = config.getInt("IPEKSI_SEVIYESI");
			
			IPEKSI_SEVIYESI_YETERSIZ = PREFIX + API.chatcolor(config.getString("IPEKSI_SEVIYESI_YETERSIZ").replaceAll("%gereken%", String.valueOf(IPEKSI_SEVIYESI)));
			YALNIZCA_PICKAXE_ILE_KIRILIR = PREFIX + API.chatcolor(config.getString("YALNIZCA_PICKAXE_ILE_KIRILIR"));
			TABELA_OLUSTURMA_KAPALI = PREFIX + API.chatcolor(config.getString("TABELA_OLUSTURMA_KAPALI"));
			KREDI_AKTIF_DEGIL = PREFIX + API.chatcolor(config.getString("KREDI_AKTIF_DEGIL"));
			VAULT_AKTIF_DEGIL = PREFIX + API.chatcolor(config.getString("VAULT_AKTIF_DEGIL"));
			BU_ITEMSPAWNER_YERDE_DEGIL = PREFIX + API.chatcolor(config.getString("BU_ITEMSPAWNER_YERDE_DEGIL"));
			YONETICI_SPAWNERINI_CEKTI = PREFIX + API.chatcolor(config.getString("YONETICI_SPAWNERINI_CEKTI"));
			// Built like the chat messages, as a prefixed string rather than a number.
			MAX_STACK_SIZE = PREFIX + API.chatcolor(config.getString("MAX_STACK_SIZE"));
			
			// Hologram lines, menu titles and INFO_PREFIX go through API.chatcolor but get no
			// PREFIX.
			HOLOGRAM_LINE_1 = API.chatcolor(config.getString("HOLOGRAM_LINE_1"));
			HOLOGRAM_LINE_2 = API.chatcolor(config.getString("HOLOGRAM_LINE_2"));
			HOLOGRAM_LINE_3 = API.chatcolor(config.getString("HOLOGRAM_LINE_3"));
			HOLOGRAM_AKTIF = config.getBoolean("HOLOGRAM_AKTIF");
			VAULT_AKTIF = config.getBoolean("VAULT_AKTIF");
			KREDI_AKTIF = config.getBoolean("KREDI_AKTIF");
			YUKSELTME_AKTIF = config.getBoolean("YUKSELTME_AKTIF");
			
			
			KURTAR_MENU_TITLE = API.chatcolor(config.getString("KURTAR_MENU_TITLE"));
			ONAY_BEKLEYEN_MENU_TITLE = API.chatcolor(config.getString("ONAY_BEKLEYEN_MENU_TITLE"));
			DEVRETTIKLERI_MENU_TITLE = API.chatcolor(config.getString("DEVRETTIKLERI_MENU_TITLE"));
			YUKSELTME_MENU_TITLE = API.chatcolor(config.getString("YUKSELTME_MENU_TITLE"));
			
			// None of the INFO fields below depends on loadItems. However, an exception inside it
			// (a missing section or a bad item id) ends loadMessages before the INFO and sign
			// fields are assigned, leaving their previous or null values.
			loadItems();
			
			INFO_PREFIX = API.chatcolor(config.getString("INFO_PREFIX"));
			INFO_RELOAD_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_RELOAD_KOMUT"));
			INFO_HELP_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_HELP_KOMUT"));
			INFO_ABOUT_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_ABOUT_KOMUT"));

			INFO_SPAWNER_YENI_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_YENI_KOMUT"));
			INFO_SPAWNER_DAGIT_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_DAGIT_KOMUT"));
			INFO_SPAWNER_AL_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_AL_KOMUT"));
			INFO_SPAWNER_VER_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_VER_KOMUT"));
			INFO_SPAWNER_CEK_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_CEK_KOMUT"));
			INFO_SPAWNER_LISTELE_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_LISTELE_KOMUT"));
			INFO_SPAWNER_ID_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_ID_KOMUT"));
			INFO_SPAWNER_AKTIF_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_AKTIF_KOMUT"));
			INFO_SPAWNER_KURTAR_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_KURTAR_KOMUT"));
			INFO_SPAWNER_DEVRET_GUI_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_DEVRET_GUI_KOMUT"));
			INFO_SPAWNER_DEVRET_KOMUT = PREFIX + API.chatcolor(config.getString("INFO_SPAWNER_DEVRET_KOMUT"));
			
			ITEMSPAWNER_SIGN_LINE1 = config.getString("ITEMSPAWNER_SIGN_LINE1");
			ITEMSPAWNER_SIGN_LINE2 = config.getString("ITEMSPAWNER_SIGN_LINE2");
			ITEMSPAWNER_SIGN_LINE3 = config.getString("ITEMSPAWNER_SIGN_LINE3");
			ITEMSPAWNER_SIGN_LINE4 = config.getString("ITEMSPAWNER_SIGN_LINE4");
		}

		
		

		
		/**
		 * First appends one ItemSpawnerType per top-level key of the itemspawners section;
		 * getKeys(false) skips nested keys. Then it parses five item definitions that share one
		 * layout: an item string, a name and a lore list.
		 */
		private static void loadItems() {

			// getConfigurationSection returns null when the section is absent, so a spawners file
			// without itemspawners throws NullPointerException here.
			for (String s : API.spawners.getConfigurationSection("itemspawners").getKeys(false)) {
				ISP_TYPES.add(new ItemSpawnerType(s));
			}
			
			// id, data and name are shared by all five parses and never reset between them. An
			// item string with more than one colon, such as "1:2:3", matches neither branch below,
			// and that item keeps the previous item's id and data (0 and 0 for the first).
			int id = 0, data = 0;
			String name = "";

			String i = config.getString("ONAY_BEKLEYEN_MENU_ARROW.item");

			
			  // Accepts "id" or "id:data". For example, "35:14" gives id 35 and data 14, and "264"
			  // gives id 264 and data 0. A non-numeric part throws NumberFormatException, and a
			  // missing item key leaves i null so split throws NullPointerException.
			  String[] sp = i.split(":"); 
			  
			  if(sp.length == 1) { id = Integer.parseInt(sp[0]); data = 0; 
			  
			  }else if(sp.length == 2) { id = Integer.parseInt(sp[0]); data = Integer.parseInt(sp[1]); }
			 
			
			// name
			name = API.chatcolor(config.getString("ONAY_BEKLEYEN_MENU_ARROW.name"));
			// Both arrow items pass each lore line through API.chatcolor before building the item.
			ArrayList<String> lore3 = new ArrayList<>();
			for (String lores : config.getStringList("ONAY_BEKLEYEN_MENU_ARROW.lore")) {
				lore3.add(API.chatcolor(lores));
			}
			// A new CustomItem replaces the previous instance on each load, so holders of the old
			// object keep the old look.
			ONAY_BEKLEYEN_MENU_ARROW = new CustomItem(id, data, name, lore3);
			
			i = config.getString("DEVRETTIKLERI_MENU_ARROW.item");

			
			  // Reuses sp and the shared id and data from the arrow above; the same parsing rules
			  // apply.
			  sp = i.split(":"); 
			  
			  if(sp.length == 1) { id = Integer.parseInt(sp[0]); data = 0; 
			  
			  }else if(sp.length == 2) { id = Integer.parseInt(sp[0]); data = Integer.parseInt(sp[1]); }
			 
			
			// name
			name = API.chatcolor(config.getString("DEVRETTIKLERI_MENU_ARROW.name"));
			ArrayList<String> lore4 = new ArrayList<>();
			for (String lores : config.getStringList("DEVRETTIKLERI_MENU_ARROW.lore")) {
				lore4.add(API.chatcolor(lores));
			}
			DEVRETTIKLERI_MENU_ARROW = new CustomItem(id, data, name, lore4);
			 
			// item
			i = config.getString("YUKSELTME_ITEM.item");

			 sp = i.split(":"); 
			  
			  if(sp.length == 1) { id = Integer.parseInt(sp[0]); data = 0; 
			  
			  }else if(sp.length == 2) { id = Integer.parseInt(sp[0]); data = Integer.parseInt(sp[1]); }

			// name
			name = API.chatcolor(config.getString("YUKSELTME_ITEM.name"));

			// Unlike the arrows, this item and the two below take their lore list straight from
			// config, without API.chatcolor; only their names are converted.
			YUKSELTME_ITEM = new CustomItem(id, data, name, config.getStringList("YUKSELTME_ITEM.lore"));
			
		    // item id
			
			i = config.getString("BILGILENDIRME_ITEM.item");

			 sp = i.split(":"); 
			  
			  if(sp.length == 1) { id = Integer.parseInt(sp[0]); data = 0; 
			  
			  }else if(sp.length == 2) { id = Integer.parseInt(sp[0]); data = Integer.parseInt(sp[1]); }

			// name
			name = API.chatcolor(config.getString("BILGILENDIRME_ITEM.name"));

			BILGILENDIRME_ITEM = new CustomItem(id, data, name, config.getStringList("BILGILENDIRME_ITEM.lore"));
			
			// item id
			
			i = config.getString("AKTIFLESTIRME_ITEM.item");

			 sp = i.split(":"); 
			  
			  if(sp.length == 1) { id = Integer.parseInt(sp[0]); data = 0; 
			  
			  }else if(sp.length == 2) { id = Integer.parseInt(sp[0]); data = Integer.parseInt(sp[1]); }

			// name
			name = API.chatcolor(config.getString("AKTIFLESTIRME_ITEM.name"));

			AKTIFLESTIRME_ITEM = new CustomItem(id, data, name, config.getStringList("AKTIFLESTIRME_ITEM.lore"));

		}

}
