/*
 * Shows a paged handbook screen whose pages are a fixed array of anonymous PaginaEHbook
 * subclasses; each page's start() fills its lists of index buttons, item icons, crafting grids and
 * wrapped text once, when the page object is built. The screen keeps the current page number, and
 * the page-turn, index and entry buttons change it and call re_init, which removes every child
 * widget and rebuilds them; the rebuild hands the screen centre to the page's init so the stored
 * offsets become absolute positions. The render override draws the book background, the page
 * number and then the page's rules, icons, recipe grids, title and text. The per-tick method
 * forwards to the current page, whose 1 to 20 counter scrolls labels and cycles item variants;
 * recipe grids are read from the client level's recipe manager.
 */
package nimble.client.screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;

import nimble.init.ModItems;

import org.joml.Vector2i;

import obnozo.AdvancedButton;
import obnozo.RenderingMethods;
import obnozo.ScrollingText;

public class EngineerHandbookScreen extends Screen {

    /**
     * One sheet holds every sprite used here: the 146x180 background at 0,0, the rule line at v
     * 180, the button strips between v 224 and 256, and the icon and crafting panels at u 175 and
     * u 216.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("redstone_improved", "textures/gui/engineer_handbook_gui.png");

    /**
     * Screen size and centre are refreshed on every rebuild; every page element is placed as an
     * offset from CentroX and CentroY.
     */
    private int CentroX, CentroY, W, H;

    /**
     * Packed colour int passed to every text draw in this screen and its pages.
     */
    private static final int DefaultColoreTesto = 4473924;

    //bottoni
    private AdvancedButton DestraPage, SinistraPage, GoToIndex;

    /**
     * Index into pagine; pages 0 and 1 are the two index pages, so pageSinistra and setPage keep
     * it between 0 and pagine.length-1.
     */
    private int nPageAttuale = 0;//index 0 = index
    /**
     * Must stay declared above pagine: field initialisers run in textual order, so moving it below
     * would leave it at 0 while the pages' start() builds the links. With value 1, the switch
     * entry links to 1+1 = 2, which is pagine[2].
     */
    int pageIndexEnd = 1;//ultima pagina dell'indice

    /**
     * Vertical step between index entries: entry k sits at offset -65 + 14*k, so the ninth entry
     * (k = 8) lands at 47.
     */
    int distanza = 14;
	/**
	 * Array position is the page number, and the index entries hard-code their targets from it, so
	 * inserting or moving a page shifts every later page and the targets must follow. The array is
	 * built while the screen is constructed, so each start() runs then, and each addCraftingItem
	 * reads recipes from the client level at that moment.
	 */
	private PaginaEHbook[] pagine = {

            new PaginaEHbook() {
                @Override
                public void start() {
                    // First index page: nine entries linking to pages 2 to 8, then 10 and 11.
                    setTitoloPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.index_title").getString());

                    //inderrizzamento blocchi / items
                    addInderrizamentoButton(ModItems.SWITCH.get().m_7626_(new ItemStack(ModItems.SWITCH.get())).getString(), ModItems.SWITCH.get(), pageIndexEnd +1, -55, -65);
                    addInderrizamentoButton(ModItems.DIODE.get().m_7626_(new ItemStack(ModItems.DIODE.get())).getString(), ModItems.DIODE.get(), pageIndexEnd +2, -55, -65+distanza);
                    addInderrizamentoButton(ModItems.AND_REPEATER.get().m_7626_(new ItemStack(ModItems.AND_REPEATER.get())).getString(), ModItems.AND_REPEATER.get(), pageIndexEnd +3, -55, -65+(distanza*2));
                    addInderrizamentoButton(ModItems.AND_CHIP.get().m_7626_(new ItemStack(ModItems.AND_CHIP.get())).getString(), ModItems.AND_CHIP.get(), pageIndexEnd +4, -55, -65+(distanza*3));
                    addInderrizamentoButton(ModItems.WATER_SENSOR.get().m_7626_(new ItemStack(ModItems.WATER_SENSOR.get())).getString(), ModItems.WATER_SENSOR.get(), pageIndexEnd +5, -55, -65+(distanza*4));
                    addInderrizamentoButton(ModItems.LIGHT_SENSOR.get().m_7626_(new ItemStack(ModItems.LIGHT_SENSOR.get())).getString(), ModItems.LIGHT_SENSOR.get(), pageIndexEnd +6, -55, -65+(distanza*5));
                    addInderrizamentoButton(ModItems.SIGNAL_ROD.get().m_7626_(new ItemStack(ModItems.SIGNAL_ROD.get())).getString(), ModItems.SIGNAL_ROD.get(), pageIndexEnd +7, -55, -65+(distanza*6));
                    // Uses +9 rather than +8 because pagine[9] is the second signal rod page,
                    // which is reached only by turning forward from page 8.
                    addInderrizamentoButton(ModItems.RESISTANCE.get().m_7626_(new ItemStack(ModItems.RESISTANCE.get())).getString(), ModItems.RESISTANCE.get(), pageIndexEnd +9, -55, -65+(distanza*7));
                    addInderrizamentoButton(ModItems.GRADIENT_LEVER.get().m_7626_(new ItemStack(ModItems.GRADIENT_LEVER.get())).getString(), ModItems.GRADIENT_LEVER.get(), pageIndexEnd +10, -55, -65+(distanza*8));

                }

                @Override
                public void render(GuiGraphics gg, int mouseX, int mouseY) {
                    super.render(gg, mouseX, mouseY);
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    // Second index page; its first entry uses the list overload, so its icon
                    // cycles through the thirteen calibrated buttons while linking to page 12.
                    setTitoloPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.index_title").getString());

                    //inderrizzamento blocchi / items
                    addInderrizamentoButton(Component.m_237115_("gui.redstone_improved.engineerhandbook.index_calibrated_button").getString(), List.of(ModItems.OAK_CALIBRATED_BUTTON.get(),
                            ModItems.SPRUCE_CALIBRATED_BUTTON.get(),
                            ModItems.BIRCH_CALIBRATED_BUTTON.get(),
                            ModItems.JUNGLE_CALIBRATED_BUTTON.get(),
                            ModItems.ACACIA_CALIBRATED_BUTTON.get(),
                            ModItems.DARK_OAK_CALIBRATED_BUTTON.get(),
                            ModItems.MANGROVE_CALIBRATED_BUTTON.get(),
                            ModItems.CHERRY_CALIBRATED_BUTTON.get(),
                            ModItems.BAMBOO_CALIBRATED_BUTTON.get(),
                            ModItems.CRIMSON_CALIBRATED_BUTTON.get(),
                            ModItems.WARPED_CALIBRATED_BUTTON.get(),
                            ModItems.STONE_CALIBRATED_BUTTON.get(),
                            ModItems.POLISHED_BLACKSTONE_CALIBRATED_BUTTON.get()), pageIndexEnd +11, -55, -65);

                    // Remaining entries link to pages 13 to 17 in array order.
                    addInderrizamentoButton(ModItems.CALIBRATED_LEVER.get().m_7626_(new ItemStack(ModItems.CALIBRATED_LEVER.get())).getString(), ModItems.CALIBRATED_LEVER.get(), pageIndexEnd +12, -55, -65+(distanza));
                    addInderrizamentoButton(ModItems.ADJUSTABLE_LAMP.get().m_7626_(new ItemStack(ModItems.ADJUSTABLE_LAMP.get())).getString(), ModItems.ADJUSTABLE_LAMP.get(), pageIndexEnd +13, -55, -65+(distanza*2));
                    addInderrizamentoButton(ModItems.FILTERED_HOPPER.get().m_7626_(new ItemStack(ModItems.FILTERED_HOPPER.get())).getString(), ModItems.FILTERED_HOPPER.get(), pageIndexEnd +14, -55, -65+(distanza*3));
                    addInderrizamentoButton(ModItems.PARTICLE_DYE.get().m_7626_(new ItemStack(ModItems.PARTICLE_DYE.get())).getString(), ModItems.PARTICLE_DYE.get(), pageIndexEnd +15, -55, -65+(distanza*4));
                    addInderrizamentoButton(ModItems.PARTICLE_EMITTER.get().m_7626_(new ItemStack(ModItems.PARTICLE_EMITTER.get())).getString(), ModItems.PARTICLE_EMITTER.get(), pageIndexEnd +16, -55, -65+(distanza*5));

                }

                @Override
                public void render(GuiGraphics gg, int mouseX, int mouseY) {
                    super.render(gg, mouseX, mouseY);
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    // Item pages share one layout: a 40x40 icon panel at offset -60,-61, the
                    // crafting panel directly below it at -60,-22, then the ruled lines and the
                    // wrapped text. The narrow first text rows leave room for these two panels.
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.switch").getString());

                    addIconItem(ModItems.SWITCH.get(), -60, -61);
                    addCraftingItem(ModItems.SWITCH.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_switch").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.diode").getString());

                    addIconItem(ModItems.DIODE.get(), -60, -61);
                    addCraftingItem(ModItems.DIODE.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_diode").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.and_repeater").getString());

                    addIconItem(ModItems.AND_REPEATER.get(), -60, -61);
                    addCraftingItem(ModItems.AND_REPEATER.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_and_repeater").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("item.redstone_improved.and_chip").getString());

                    addIconItem(ModItems.AND_CHIP.get(), -60, -61);
                    addCraftingItem(ModItems.AND_CHIP.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_and_chip").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.water_sensor").getString());

                    addIconItem(ModItems.WATER_SENSOR.get(), -60, -61);
                    addCraftingItem(ModItems.WATER_SENSOR.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_water_sensor").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.light_sensor").getString());

                    addIconItem(ModItems.LIGHT_SENSOR.get(), -60, -61);
                    addCraftingItem(ModItems.LIGHT_SENSOR.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_light_sensor").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.signal_rod").getString());

                    addIconItem(ModItems.SIGNAL_ROD.get(), -60, -61);
                    addCraftingItem(ModItems.SIGNAL_ROD.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_signal_rod").getString());
                }
            },

           new PaginaEHbook() {
               @Override
               public void start() {
                   // Continuation page: it repeats the signal rod icon and grid but loads a
                   // different text key.
                   setTitoloPagina(Component.m_237115_("block.redstone_improved.signal_rod").getString());

                   addIconItem(ModItems.SIGNAL_ROD.get(), -60, -61);
                   addCraftingItem(ModItems.SIGNAL_ROD.get(), -60, -22);
                   generaRighette();

                   setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_signal_rod_2").getString());
               }
           },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.resistance").getString());

                    addIconItem(ModItems.RESISTANCE.get(), -60, -61);
                    addCraftingItem(ModItems.RESISTANCE.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_resistance").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.gradient_lever").getString());

                    addIconItem(ModItems.GRADIENT_LEVER.get(), -60, -61);
                    addCraftingItem(ModItems.GRADIENT_LEVER.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_gradient_lever").getString());
                }
            },

            new PaginaEHbook() {

                // Position in Buttons currently shown. start() runs inside the base constructor
                // before this initialiser, so start() sees only the default 0, and the initialiser
                // then writes 0 again.
                private int nextItem = 0;
                // Static and shared across instances; start() replaces it with the thirteen
                // calibrated button items before the first get.
                public static List<Item> Buttons = new ArrayList<>();

                @Override
                public void start() {

                    Buttons = List.of(ModItems.OAK_CALIBRATED_BUTTON.get(),
                            ModItems.SPRUCE_CALIBRATED_BUTTON.get(),
                            ModItems.BIRCH_CALIBRATED_BUTTON.get(),
                            ModItems.JUNGLE_CALIBRATED_BUTTON.get(),
                            ModItems.ACACIA_CALIBRATED_BUTTON.get(),
                            ModItems.DARK_OAK_CALIBRATED_BUTTON.get(),
                            ModItems.MANGROVE_CALIBRATED_BUTTON.get(),
                            ModItems.CHERRY_CALIBRATED_BUTTON.get(),
                            ModItems.BAMBOO_CALIBRATED_BUTTON.get(),
                            ModItems.CRIMSON_CALIBRATED_BUTTON.get(),
                            ModItems.WARPED_CALIBRATED_BUTTON.get(),
                            ModItems.STONE_CALIBRATED_BUTTON.get(),
                            ModItems.POLISHED_BLACKSTONE_CALIBRATED_BUTTON.get());
                    setTitoloPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.index_calibrated_button").getString());

                    // Builds the panels for the first button; tick swaps them every 20 calls.
                    addIconItem(Buttons.get(nextItem), -60, -61);
                    addCraftingItem(Buttons.get(nextItem), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_calibrated_buttons").getString());
                }

                @Override
                public void tick() {

                    // _tick runs from 1 to 20, so this holds only when it is 20, once every 20
                    // calls. The check comes before super.tick increments it, which is the same
                    // call in which the crafting items and button lists advance.
                    if(_tick %20 == 0) {
                        nextItem++;
                        if(nextItem >= Buttons.size())
                            nextItem = 0;

                        // Clears only the icons and crafting grids: title, text and rules stay.
                        // Each new CraftingItem reads the recipe manager again.
                        reset(false, true, true, false);
                        addIconItem(Buttons.get(nextItem), -60, -61);
                        addCraftingItem(Buttons.get(nextItem), -60, -22);
                        // Without this the new panels would keep the offsets computed by their
                        // constructors' init(0,0) and draw near the screen's top-left corner.
                        init(CentroX, CentroY);
                    }
                    // Runs the base tick, which ticks the freshly built crafting item with _tick
                    // 20 and wraps the counter back to 1.
                    super.tick();
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.calibrated_lever").getString());

                    addIconItem(ModItems.CALIBRATED_LEVER.get(), -60, -61);
                    addCraftingItem(ModItems.CALIBRATED_LEVER.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_calibrated_lever").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.adjustable_lamp").getString());

                    addIconItem(ModItems.ADJUSTABLE_LAMP.get(), -60, -61);
                    addCraftingItem(ModItems.ADJUSTABLE_LAMP.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_adjustable_lamp").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.filtered_hopper").getString());

                    addIconItem(ModItems.FILTERED_HOPPER.get(), -60, -61);
                    addCraftingItem(ModItems.FILTERED_HOPPER.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_filtered_hopper").getString());
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("item.redstone_improved.particle_dye").getString());

                    addIconItem(ModItems.PARTICLE_DYE.get(), -60, -61);
                    addCraftingItem(ModItems.PARTICLE_DYE.get(), -60, -22);
                    generaRighette();

                    // Replaces the %v% marker in the translated text with the particle emitter's
                    // name; the emitter page does the reverse with the dye's name.
                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_particle_dye").getString().replace("%v%", Component.m_237115_("block.redstone_improved.particle_emitter").getString()));
                }
            },

            new PaginaEHbook() {
                @Override
                public void start() {
                    setTitoloPagina(Component.m_237115_("block.redstone_improved.particle_emitter").getString());

                    addIconItem(ModItems.PARTICLE_EMITTER.get(), -60, -61);
                    addCraftingItem(ModItems.PARTICLE_EMITTER.get(), -60, -22);
                    generaRighette();

                    setTestoPagina(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_particle_emitter").getString().replace("%v%", Component.m_237115_("item.redstone_improved.particle_dye").getString()));
                }
            },
	};

	/**
	 * Plays the page sound on the local player when the screen is built; f_91074_ must be non-null
	 * at that point. Constructing also builds every page and reads the recipes, so the client
	 * level f_91073_ must be loaded too.
	 */
	public EngineerHandbookScreen() {
        super(Component.m_237113_(""));
        Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_11713_, 1.0f, 1.0f);//riproduce suono quando si apre il libro
	}

	@Override
	protected void m_7856_() {
		// Called by re_init after all children are removed, so everything below is rebuilt from
		// scratch on each page change.
		super.m_7856_();

        this.W = f_96543_;
        this.H = f_96544_;
        // Integer halves, e.g. a width of 427 gives CentroX 213.
        this.CentroX = W/2;
        this.CentroY = H/2;
        //bottoni
        DestraPage = AdvancedButton.builder(Component.m_237113_(""), button -> {
                    // The next and previous buttons share the 18x10 size; their default and hover
                    // sprites sit side by side at u 0 and u 18.
                    pageDestra();
                })
                .pos(CentroX + 30, CentroY + 65)
                .size(18, 10)
                .defaultImage(new AdvancedButton.Image(TEXTURE, CentroX + 30, CentroY + 65, 0, 236, 18, 10))
                .hoverImage(new AdvancedButton.Image(TEXTURE, CentroX + 30, CentroY + 65, 18, 236, 18, 10))
                .setCustomSound(SoundEvents.f_11713_)
                .build();

        SinistraPage = AdvancedButton.builder(Component.m_237113_(""), button -> {
                    pageSinistra();
                })
                .pos(CentroX -55, CentroY + 65)
                .size(18, 10)
                .defaultImage(new AdvancedButton.Image(TEXTURE, CentroX -55, CentroY + 65, 0, 246, 18, 10))
                .hoverImage(new AdvancedButton.Image(TEXTURE, CentroX -55, CentroY + 65, 18, 246, 18, 10))
                .setCustomSound(SoundEvents.f_11713_)
                .build();

        //pagina index
        GoToIndex = AdvancedButton.builder(Component.m_237113_(""), button -> {
                    // Jumps straight to the first index page from any later page.
                    setPage(0);
                })
                .pos(CentroX -55, CentroY + 75)
                .size(11, 6)
                .defaultImage(new AdvancedButton.Image(TEXTURE, CentroX -55, CentroY + 75, 0, 230, 11, 6))
                .hoverImage(new AdvancedButton.Image(TEXTURE, CentroX -55, CentroY + 75, 0, 224, 11, 6))
                .setCustomSound(SoundEvents.f_11713_)
                .build();


        // The forward button is left out on the last page, and the back and index buttons on page
        // 0, so pageDestra and pageSinistra are never offered where they would only clamp.
        if(nPageAttuale < pagine.length-1) {
            m_142416_(DestraPage);
        }

        if(nPageAttuale > 0) {
            m_142416_(SinistraPage);
            m_142416_(GoToIndex);
        }


        //renderizza sulla pagina
        pagine[nPageAttuale].init(CentroX, CentroY);

        // Only index buttons are registered as widgets; icons, grids, rules and text are drawn by
        // the page's own render.
        for(AbstractWidget renderable : pagine[nPageAttuale].renderables) {
            m_142416_(renderable);
        }
	}

    private void pageSinistra() {
        // Clamped at 0 so a click cannot reach a negative index.
        nPageAttuale--;
        if(nPageAttuale < 0) {
            nPageAttuale = 0;
        }

        re_init();
    }

    private void pageDestra() {
        nPageAttuale++;
        // Clamped at the last page, e.g. with 18 pages the highest index is 17.
        if(nPageAttuale >= pagine.length) {
            nPageAttuale = pagine.length-1;
        }

        re_init();
    }

    private void re_init() {
        // Removes the first child until the list is empty, then rebuilds. Page objects are not
        // recreated, so each page keeps its tick counter, scroll positions and cycled variants
        // across page changes.
        while (this.f_169369_.size() > 0) {
            m_169411_((GuiEventListener) this.f_169369_.get(0));
        }
        m_7856_();
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // Centres the 146x180 background: a screen width of 400 gives i = (400-146)/2 = 127.
        int i = (f_96543_ - 146) / 2;
        int j = (f_96544_ - 180) / 2;
        gg.m_280218_(TEXTURE, i, j, 0, 0, 146, 180);

        try {
            // Draws the registered widgets, i.e. the navigation and index buttons, on top of the
            // background.
            super.m_88315_(gg, mouseX, mouseY, partialTick);
        } catch (Exception e) {

        }

        // Page number drawn at 1.5x scale, centred 72 px below the screen centre between the page
        // buttons.
        RenderingMethods.GuiGraphicsTestoScalato(gg, String.valueOf(nPageAttuale), 1.5f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX,CentroY+72), DefaultColoreTesto, false, RenderingMethods.PosizioneTesto.CENTRO, true);

        // Extra bound check before the page draws its own content.
        if(nPageAttuale < pagine.length) {
            pagine[nPageAttuale].render(gg, mouseX, mouseY);
        }

    }

    public void m_86600_() {
        // Only the current page's counter advances; pages not on screen keep their state until
        // shown again.
        pagine[nPageAttuale].tick();
    }


    private void setPage(int page) {
        // Out-of-range numbers are ignored, so the index stays where it was and nothing is
        // rebuilt.
        if(page < 0 || page >= pagine.length) {

        }else {
            nPageAttuale = page;
            re_init();
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Base page: start() fills its lists once, init() turns the stored offsets into screen
     * positions, render() draws the content, and tick() drives the timers. Being an inner class,
     * it reads the screen's CentroX, CentroY and TEXTURE directly when drawing.
     */
    public class PaginaEHbook {
        /**
         * Widgets the screen registers on rebuild; init fills it with the current index buttons
         * only.
         */
        public List<AbstractWidget> renderables = new ArrayList<>();

        public List<InderrizamentoButton> inderrizamentoButtons = new ArrayList<>();//bottoni per inderrizare il giocatore a nuove pagine per leggere di gli oggetti
        public List<IconItem> IconItems = new ArrayList<>();//icone degli items
        public List<CraftingItem> CraftingItems = new ArrayList<>();//ricette di crafting
        /**
         * Set by generaRighette; when true, render draws the 18 rule lines behind the text.
         */
        private boolean Righette = false;
        private String titoloPagina = "";
        /**
         * Wrapped rows produced by setTestoPagina; appended to, not replaced, so a second call
         * adds rows after the first.
         */
        private List<String> testo_pagina = new ArrayList<>();

        public PaginaEHbook() {
            // Subclasses fill the page here, before their own field initialisers have run.
            start();
        }

        public void start() {

        }

        public void generaRighette() {
            Righette = true;
        }

        public void render(GuiGraphics gg, int mouseX, int mouseY) {

            //render righette
            if(Righette) {
                // Eighteen rules 7 px apart, from CentroY-56 down to CentroY+63, one under each
                // text row.
                for (int x = 0; x < 18; x++) {
                    gg.m_280218_(TEXTURE, CentroX -59, CentroY-56+(7*x), 0,180, 118, 1);
                }
            }

            //renderizza i bottoni
            for(InderrizamentoButton ib : inderrizamentoButtons) {
                ib.render(gg);
            }

            //renderizza le icone degli items
            for(IconItem ii : IconItems) {
                ii.render(gg);
            }

            //renderizza ricette di crafting
            for(CraftingItem ci : CraftingItems) {
                ci.render(gg);
            }

            //renderizza titolo pagina
            if(titoloPagina != null && !titoloPagina.isEmpty())
                RenderingMethods.GUITextAutoResize(gg, titoloPagina, Minecraft.m_91087_().f_91062_, DefaultColoreTesto, CentroX-50, CentroY-80, 100, 15, false);

            //renderizza testo pagina
            if(testo_pagina != null && !testo_pagina.isEmpty()) {
                // At most 18 rows are drawn; extra wrapped rows are kept in testo_pagina but never
                // shown.
                for(int x = 0; x < 18; x++) {
                    if(x < testo_pagina.size()) {

                        int plus = 0;
                        // Rows 13 and later sit 1 px further left.
                        if(x >= 13)
                            plus = -1;

                        // Rows 0 to 12 get 16 leading spaces, which at 0.6 scale clear the icon
                        // panel; these are the rows setTestoPagina limits to 24 characters. Each
                        // row is drawn 4.5 px above its rule, e.g. row 0 at CentroY-60.5 over the
                        // rule at CentroY-56.
                        RenderingMethods.GuiGraphicsTestoScalato(gg, (x <= 12?"                ":"") + testo_pagina.get(x), 0.6f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX -58 + plus, CentroY-60.5F+(7*x)), DefaultColoreTesto, false, RenderingMethods.PosizioneTesto.SINISTRA);
                    }
                }
            }
        }

        /**
         * Rebuilds each index button's AdvancedButton and label at the new centre and adds the
         * fresh buttons, so widgets created earlier, including those added by
         * addInderrizamentoButton, are dropped from renderables.
         */
        public void init(int CentroX, int CentroY) {
            //svuota bottoni
            renderables.clear();

            //crea/ri-zinizializza bottoni "inderrizamenti"
            for(InderrizamentoButton ib : inderrizamentoButtons) {
                ib.init(CentroX, CentroY);
                renderables.add(ib.Button);
            }

            //crea/ri-zinizializza icone degli items
            for(IconItem ii : IconItems) {
                ii.init(CentroX, CentroY);
            }

            //crea/ri-zinizializza ricette di crafting
            for(CraftingItem ci : CraftingItems) {
                ci.init(CentroX, CentroY);
            }
        }

        public void setTitoloPagina(String titoloPagina) {
            this.titoloPagina = titoloPagina;
        }

        /**
         * The button added here is the one created by the constructor's init(0,0); the screen's
         * rebuild replaces it through init before registering it.
         */
        public void addInderrizamentoButton(String nome_index, Item item, int page, int posX, int posY) {
            InderrizamentoButton inderrizamentoButton = new InderrizamentoButton(nome_index, item, page, posX, posY);
            renderables.add(inderrizamentoButton.Button);
            inderrizamentoButtons.add(inderrizamentoButton);
        }

        public void addInderrizamentoButton(String nome_index, List<Item> item, int page, int posX, int posY) {
            InderrizamentoButton inderrizamentoButton = new InderrizamentoButton(nome_index, item, page, posX, posY);
            renderables.add(inderrizamentoButton.Button);
            inderrizamentoButtons.add(inderrizamentoButton);
        }

        public void addIconItem(Item item, int posX, int posY) {
            IconItems.add(new IconItem(item, posX, posY));
        }

        public void addIconItem(List<Item> item, int posX, int posY) {
            IconItems.add(new IconItem(item, posX, posY));
        }
        public void addCraftingItem(Item item, int posX, int posY) {
            CraftingItems.add(new CraftingItem(item, posX, posY));
        }

        /**
         * Each flag clears one part of the page; the rule flag and the index buttons are never
         * cleared here.
         */
        public void reset(boolean titolo, boolean icons, boolean craftings, boolean testoPagina) {

            if(titolo)
                titoloPagina = "";

            if(icons)
                IconItems.clear();

            if(craftings)
                CraftingItems.clear();

            if(testoPagina)
                testo_pagina.clear();
        }

        /**
         * Greedy word wrap on single spaces: words join the current row while its length plus a
         * separating space stays within the row limit. For example, with a 20-character row, the
         * 6-character word "switch" needs 20+1+6 = 27 > 24, so the row is closed and the word
         * retried on the next row.
         */
        public void setTestoPagina(String testo) {

            String[] parole = testo.split(" ");
            int maxCharForRigaCorta = 24;
            int maxCharForRigaLunga = 38;

            int riga_arrivata = 0;//se arriva almeno alla 12

            int lunghezzaRiga = 0;
            String riga = "";
            int aggiuntoFinoA = 0;
            for(int x = 0; x < parole.length; x ++) {

                // Rows 0 to 12 allow 24 characters and later rows 38, matching the indented and
                // full-width rows drawn by render.
                int limite = (riga_arrivata <= 12?maxCharForRigaCorta:maxCharForRigaLunga);
                // A word longer than the widest line fits no line, so it takes an empty line of its
                // own.
                boolean entra = lunghezzaRiga+(lunghezzaRiga==0?parole[x].length():(" " + parole[x]).length()) <= limite || (lunghezzaRiga==0 && parole[x].length() > maxCharForRigaLunga);

                if(entra) {
                    riga += (lunghezzaRiga==0?parole[x]:" " + parole[x]);
                    lunghezzaRiga += (lunghezzaRiga==0?parole[x].length():(" " + parole[x]).length());
                    aggiuntoFinoA++;
                }

                // A row is stored when the next word does not fit, or after the final word has
                // been added.
                if(!entra || x == parole.length-1) {//true quando arriva alla fine della riga

                    riga_arrivata++;
                    lunghezzaRiga = 0;
                    testo_pagina.add(riga);
                    riga = "";

                    // Steps back so the word that did not fit is tried again on the new, empty
                    // row.
                    if(x != parole.length-1)
                        x--;
                }

            }
            // When the last word does not fit, the loop ends without adding it, so it is appended
            // here as its own row.
            if(aggiuntoFinoA < parole.length)
                testo_pagina.add(parole[aggiuntoFinoA]);
        }

        /**
         * Shared counter cycling 1 to 20; value 20 is the step on which lists and recipe variants
         * advance.
         */
        short _tick = 1;
        public void tick() {
            for(InderrizamentoButton ib : inderrizamentoButtons) {
                // Passes the current counter value to each index button before the counter moves
                // on.
                ib.tick(_tick);
            }

            for(CraftingItem ci : CraftingItems) {
                ci.tick(_tick);
            }

            _tick++;
            // Wraps after 20, so the next call starts again at 1.
            if(_tick > 20) _tick = 1;
        }


        //codice per i bottoni di "inderizzamento", per andare a una determianta pagina e leggere di unn building block o item
        private class InderrizamentoButton {
            /**
             * pX and pY keep the offsets given at creation; posX and posY hold the absolute
             * position computed by init.
             */
            private int pX, pY;
            private int posX, posY;
            private List<Item> item = new ArrayList();

            private boolean isListItem;
            /**
             * Position in item; it changes only for list buttons, one step every 20 ticks.
             */
            private int  indexList = 0;//incrementa con timer

            private String nome;

            private ScrollingText scrollingText;
            private RenderingMethods.GuiGraphicsElement NomeLabel;		//nome del building block
            public AdvancedButton Button;

            private int page;


            public InderrizamentoButton(String nome_index, Item item, int page, int posX, int posY) {
                this.pX = posX; this.pY = posY;
                this.posX = posX; this.posY = posY;
                this.item.add(item);
                this.isListItem = false;

                this.nome = nome_index;
                this.page = page;

                // Calls init(0,0) at once so Button and NomeLabel exist before the screen knows
                // its centre.
                this.scrollingText = new ScrollingText(nome_index, 16); init(0, 0);
            }

            public InderrizamentoButton(String nome_index, List<Item> item, int page, int posX, int posY) {
                this.pX = posX; this.pY = posY;
                this.posX = posX; this.posY = posY;
                this.item = new ArrayList<>(item);
                this.isListItem = true;

                this.nome = nome_index;
                this.page = page;

                this.scrollingText = new ScrollingText(nome_index, 17); init(0, 0);
            }

            public void render(GuiGraphics gg) {
                if(NomeLabel != null) {
                    // Copies the scrolling text's current visible window into the label on every
                    // frame.
                    NomeLabel.testoParametri.setTesto(scrollingText.TestoVisualizzabile);
                    NomeLabel.render(gg);
                }

                // Draws the current item at 0.7 scale, 1 px inside the button's top-left corner.
                RenderingMethods.RenderItemInGui(gg, new Vector2i(posX+1,posY+1), Vec2.f_82462_, 0.7f, new ItemStack(item.get(indexList)));
            }

            public void tick(short nTick) {
                // Scrolls the label on counter values 5, 10, 15 and 20, i.e. four steps per 20
                // ticks.
                if(nTick % 5 == 0)
                    scrollingText.update();

                if(nTick == 20) {
                    if(isListItem) {
                        // Steps to the next item once per 20-tick cycle, wrapping at the end of
                        // the list.
                        indexList++;
                        if (indexList >= item.size())
                            indexList = 0;
                    }
                }
            }

            /**
             * Creates a new label and a new button on each call; the previous button only leaves
             * the screen when the screen's children are cleared.
             */
            public void init(int CentroX, int CentroY) {
                posX = CentroX+pX; posY = CentroY+pY;

                NomeLabel = new RenderingMethods.GuiGraphicsElement(new RenderingMethods.GuiGraphicsElement.TESTO_Parametri(posX+14,posY+7, scrollingText.TestoVisualizzabile, 1f, Minecraft.m_91087_().f_91062_, DefaultColoreTesto, false, RenderingMethods.PosizioneTesto.SINISTRA, true));

                // The click goes through setPage, so an out-of-range target leaves the page
                // unchanged.
                Button = AdvancedButton.builder(Component.m_237113_(""), button -> {
                            setPage(page);
                        })
                        .pos(posX, posY)
                        .size(110, 13)
                        .defaultImage(new AdvancedButton.Image(TEXTURE, posX, posY, 146, 243, 110, 13))
                        .hoverImage(new AdvancedButton.Image(TEXTURE, posX, posY, 146, 230, 110, 13))
                        .build();
            }
        }


        /**
         * Framed large icon: a 40x40 panel with the item drawn at 2.2x scale, 3 px inside the
         * frame.
         */
        private class IconItem {
            private int pX, pY;
            private int posX, posY;
            private List<Item> item = new ArrayList();

            private boolean isListItem;
            private int  indexList = 0;//incrementa con timer


            public IconItem(Item item, int posX, int posY) {
                this.pX = posX; this.pY = posY;
                this.posX = posX; this.posY = posY;
                this.item.add(item);
                this.isListItem = false;

                init(0, 0);

            }

            public IconItem(List<Item> item, int posX, int posY) {
                this.pX = posX; this.pY = posY;
                this.posX = posX; this.posY = posY;
                this.item = new ArrayList<>(item);
                this.isListItem = true;

                init(0, 0);
            }

            public void render(GuiGraphics gg) {
                gg.m_280218_(TEXTURE, posX,posY, 175, 0, 40, 40);

                RenderingMethods.RenderItemInGui(gg, new Vector2i(posX+3,posY+3), new Vec2(0,0.5f), 2.2f, new ItemStack(item.get(indexList)));
            }

            /**
             * Advances to the next list item when given a counter value of 20 and wraps at the
             * end.
             */
            public void tick(short nTick) {

                if(nTick == 20) {
                    if(isListItem) {
                        indexList++;
                        if (indexList >= item.size())
                            indexList = 0;
                    }
                }
            }

            /**
             * Turns the stored offsets into absolute coordinates; the constructor's init(0,0)
             * leaves them as plain offsets.
             */
            public void init(int CentroX, int CentroY) {
                posX = CentroX+pX; posY = CentroY+pY;
            }
        }

        private class CraftingItem {
            private int pX, pY;
            private int posX, posY;
            /**
             * Keys run 0 to n-1 in the order the grids were built, each value being a row-major
             * 9-slot grid.
             */
            private Map<Integer, List<Item>> item = new HashMap(); // griglie 3x3 per ogni variante di ricetta
            private List<Item> itemShow = new ArrayList();

            /**
             * Number of grids found; 0 when no crafting recipe makes the item.
             */
            private int numeroVarianti = 0;

            private int indexList = 0;//incrementa con timer

            public CraftingItem(Item item, int posX, int posY) {
                this.pX = posX; this.pY = posY;
                this.posX = posX; this.posY = posY;
                this.item = getAllCraftingGridsForItem(item); // Carica tutte le griglie 3x3
                numeroVarianti = this.item.keySet().size();//le varianti di ricette per creare l'item
                init(0, 0);

                // Selects the first grid to show: the counter moves to 1, or back to 0 when there
                // is only one grid. With no grids the lookup of key 0 fails and the catch below
                // leaves an empty grid, so nothing is drawn.
                tick((short)20);
            }

            public void render(GuiGraphics gg) {
                gg.m_280218_(TEXTURE, posX, posY, 216, 0, 40, 51);

                RenderingMethods.GUITextAutoResize(gg, Component.m_237115_("gui.redstone_improved.engineerhandbook.crafting").getString(), Minecraft.m_91087_().f_91062_, DefaultColoreTesto, posX+2, posY+2, 37, 10, false);

                // Renderizza la griglia 3x3 se la griglia è valida
                for (int y = 0; y < 3; y++) {
                    for (int x = 0; x < 3; x++) {
                        // Row-major cell: x 2, y 1 gives 2 + 1*3 = 5.
                        int index = x + y * 3; // Calcola l'indice della cella (0-8)

                        // Stops drawing a row once the grid runs out; an empty grid draws no
                        // cells.
                        if(index >= itemShow.size())
                            break;

                        // Cells holding the filler Items.f_41852_ are left blank; the rest are
                        // drawn 13 px apart at 0.7 scale.
                        if(!itemShow.get(index).equals(Items.f_41852_)) {
                            RenderingMethods.RenderItemInGui(gg, new Vector2i(posX+1+(13*x),posY+13+(13*y)), new Vec2(1,-0.5f), 0.7f, new ItemStack(itemShow.get(index))); // Renderizza ogni item nella griglia 3x3
                        }
                    }
                }
            }

            public void tick(short nTick) {

                if(nTick == 20) {
                    indexList++;
                    // Cycles through the grids once per 20 ticks, wrapping back to key 0.
                    if (indexList >= numeroVarianti)
                        indexList = 0;

                    itemShow.clear();
                    // A missing key, as with zero grids, falls into the catch and gives an empty
                    // grid.
                    try {
                        itemShow = new ArrayList<>(item.get(indexList));
                    }catch(Exception e) {
                        itemShow = new ArrayList<>();
                    }
                }
            }



            public void init(int CentroX, int CentroY) {
                posX = CentroX+pX; posY = CentroY+pY;
            }

            // Ottiene tutte le griglie di crafting che fanno l'item desiderato
            public static Map<Integer, List<Item>> getAllCraftingGridsForItem(Item resultItem) {
                Minecraft mc = Minecraft.m_91087_();
                Level level = mc.f_91073_;
                RecipeManager recipeManager = level.m_7465_();
                Map<Integer, List<Item>> resultMap = new HashMap<>();
                int recipeIndex = 0;

                for (Recipe<?> recipe : recipeManager.m_44051_()) {
                    if (recipe instanceof CraftingRecipe) {
                        CraftingRecipe craftingRecipe = (CraftingRecipe) recipe;
                        Item result = craftingRecipe.m_8043_(level.m_9598_()).m_41720_();
                        if (result == resultItem) {
                            NonNullList<Ingredient> ingredients = craftingRecipe.m_7527_();
                            // Recipes with no ingredients produce no grid.
                            if (ingredients.isEmpty()) continue;

                            // Determina larghezza e altezza della ricetta
                            int width = 3;
                            // Shapeless recipes fill up to 9 slots in order; shaped recipes use
                            // their own column and row counts, so a 2x2 recipe fills slots 0, 1, 3
                            // and 4.
                            int height = 3;
                            if (recipe instanceof ShapedRecipe) {
                                ShapedRecipe shaped = (ShapedRecipe) recipe;
                                width = shaped.m_44220_();
                                height = shaped.m_44221_();
                            }

                            // Identifica a quale ingrediente appartiene il tag
                            boolean hasTagVariant = false;

                            for (Ingredient tagIngredient : ingredients) {
                                // The first ingredient that accepts more than one item is expanded
                                // into one grid per accepted item, e.g. an ingredient accepting
                                // four items gives four grids.
                                if (tagIngredient.m_43908_().length > 1) {
                                    hasTagVariant = true;

                                    // Ottieni tutte le varianti possibili per questo tag
                                    for (ItemStack variantStack : tagIngredient.m_43908_()) {
                                        // Every slot starts as the filler item, so slots outside
                                        // the recipe's shape stay blank.
                                        List<Item> grid = new ArrayList<>(Collections.nCopies(9, Items.f_41852_));
                                        int ingredientIndex = 0;

                                        for (int y = 0; y < height; y++) {
                                            for (int x = 0; x < width; x++) {
                                                // Places the recipe's shape in the top-left corner
                                                // of the 3x3 grid.
                                                int slot = y * 3 + x;

                                                if (ingredientIndex < ingredients.size()) {
                                                    Ingredient curr = ingredients.get(ingredientIndex++);
                                                    Item itemToUse;

                                                    // Every slot whose ingredient matches the expanded
                                                    // one gets the current variant, so repeated slots
                                                    // change together; any other ingredient shows its
                                                    // first accepted item.
                                                    if (areIngredientsEqual(curr, tagIngredient)) {
                                                        itemToUse = variantStack.m_41720_();
                                                    } else if (curr.m_43908_().length > 0) {
                                                        itemToUse = curr.m_43908_()[0].m_41720_();
                                                    } else {
                                                        itemToUse = Items.f_41852_;
                                                    }

                                                    grid.set(slot, itemToUse);
                                                }
                                            }
                                        }

                                        // Keys are shared across all matching recipes, so a second
                                        // recipe's grids continue after the first's.
                                        resultMap.put(recipeIndex++, grid);
                                    }
                                    // Only the first multi-option ingredient is expanded; later
                                    // ones show their first accepted item.
                                    break; // Esci dopo aver trovato il primo tag
                                }
                            }

                            // Recipes where every ingredient accepts at most one item get a single
                            // grid.
                            if (!hasTagVariant) {
                                // Nessun tag trovato, aggiungi usando il primo elemento
                                List<Item> grid = new ArrayList<>(Collections.nCopies(9, Items.f_41852_));
                                int ingredientIndex = 0;

                                for (int y = 0; y < height; y++) {
                                    for (int x = 0; x < width; x++) {
                                        int slot = y * 3 + x;

                                        if (ingredientIndex < ingredients.size()) {
                                            Ingredient ing = ingredients.get(ingredientIndex++);
                                            if (ing.m_43908_().length > 0) {
                                                grid.set(slot, ing.m_43908_()[0].m_41720_());
                                            }
                                        }
                                    }
                                }

                                resultMap.put(recipeIndex++, grid);
                            }
                        }
                    }
                }
                // Empty when no crafting recipe produces the item.
                return resultMap;
            }


            // Utility per confrontare due ingredienti per uguaglianza
            private static boolean areIngredientsEqual(Ingredient a, Ingredient b) {
                // Two ingredients count as equal only when their accepted stacks have the same
                // length and match pairwise in the same order under ItemStack.m_150942_.
                ItemStack[] aItems = a.m_43908_();
                ItemStack[] bItems = b.m_43908_();

                if (aItems.length != bItems.length) return false;

                for (int i = 0; i < aItems.length; i++) {
                    if (!ItemStack.m_150942_(aItems[i], bItems[i])) return false;
                }

                return true;
            }
        }
    }
}
