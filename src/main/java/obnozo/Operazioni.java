package obnozo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stateless static helpers; every method works only on its arguments and the game objects passed
 * in.
 */
public class Operazioni {

    /**
     * Genera un valore double casuale tra due valori.
     *
     * @param min Il valore minimo
     * @param max Il valore massimo
     * @return Un valore casuale tra min (incluso) e max (escluso)
     */
    public static double getRandomBetween(double min, double max) {
        // Each call builds a fresh Random, so no generator state is shared between calls. With min
        // < max the result lies in [min, max); if max < min it falls in (max, min].
        Random random = new Random();
        return random.nextDouble() * (max - min) + min;
    }

    /**
     * Genera un valore int casuale tra due valori.
     *
     * @param min Il valore minimo
     * @param max Il valore massimo
     * @return Un valore casuale tra min e max (inclusi)
     */
    public static int getRandomBetween(int min, int max) {
        Random random = new Random();
        // max must not be less than min, or nextInt gets a bound of zero or less and throws
        // IllegalArgumentException. Example: min 2, max 5 gives nextInt(4), so 0..3, then +2 gives
        // 2..5.
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Estrae casualmente un valore dal vettore di percentuali
     *
     * @return risultato ottenuto
     */
    public static float CalcoloPercentuale(float[] percentuali) {
        float percentuali_somma = 0;
        for (float p : percentuali) {
            percentuali_somma += p;
        }
        float random_somma = 0f;
        // An empty array throws ArrayIndexOutOfBoundsException here. If the sum is zero or
        // negative, the loop never runs and this first element is returned.
        float ultimo_valore = percentuali[0]; //come valore di default ritorno la prima percentuale del vettore
        // Draws indices at random and adds their values until the running sum reaches the total,
        // then returns the value drawn last.
        while (random_somma < percentuali_somma) {
            // Uses the int overload with inclusive bounds, so every index 0..length-1 can be
            // drawn.
            int indice = getRandomBetween(0, percentuali.length - 1);
            ultimo_valore = percentuali[indice];

            random_somma += percentuali[indice];
        }
        return ultimo_valore;
    }

    /**
     * t is not clamped: 0 gives start, 1 gives end, and values outside that range extrapolate.
     * Example: lerp(10, 20, 0.25) = 12.5.
     */
    public static double lerp(double start, double end, double t) {
        return start + t * (end - start);
    }

    public static float lerp(float start, float end, float t) {
        return start + t * (end - start);
    }

    /**
     * Calcola la distanza dal suolo del'entità
     *
     * @return distanza da suolo
     */
    public static double getDistanceToGround(Level level, Entity entity, double distanzaMax) {
        // Ottieni la posizione dell'entità
        Vec3 startPosition = entity.m_20182_();
        // Definisci la posizione finale
        Vec3 endPosition = startPosition.m_82492_(0, distanzaMax, 0);
        // Esegui il raycasting
        BlockHitResult result = level.m_45547_(new ClipContext(
                startPosition,
                endPosition,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                entity
        ));

        if (result.m_6662_() == HitResult.Type.BLOCK) {
            // Calcola la distanza dal punto di partenza al punto di impatto
            return result.m_82450_().m_82554_(startPosition);
        } else {
            // Callers get Double.MAX_VALUE when the ray hits no block, so "no ground" compares as
            // farther than any real distance.
            return Double.MAX_VALUE; // Se non trova un blocco
        }
    }

    /**
     * Trova la ricetta di un item
     *
     * @return Lista di ingredienti
     */
    public static List<Ingredient> getIngredientsForItem(ServerLevel world, ItemStack itemStack) {
        // Ottieni il RecipeManager
        RecipeManager recipeManager = world.m_7465_();

        // When no recipe matches, Optional.get() throws and the catch returns an empty list. Any
        // other exception in the lookup is handled the same way. Only the first matching recipe is
        // used.
        try {
            // Cerca la ricetta per l'ItemStack
            Optional<CraftingRecipe> CraftingRecipeOptional = recipeManager
                    .m_44013_(RecipeType.f_44107_)
                    .stream()  // Converti la lista in stream
                    .filter(recipe -> recipe.m_8043_(world.m_9598_()).m_150930_(itemStack.m_41720_()))  // Filtra le ricette corrette
                    .findFirst();  // Ottieni la prima ricetta corrispondente

            // Se la ricetta è presente, restituisci la lista di ingredienti
            return CraftingRecipeOptional.get().m_7527_();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Output format is "namespace:path->count" entries joined by commas, e.g.
     * "minecraft:stone->3,minecraft:dirt->1". Entry order follows the map's iteration order.
     */
    public static String DizionarioInvToString(Map<Item, Integer> diz) {
        String risultato = "";
        for (Map.Entry<Item, Integer> entry : diz.entrySet()) {
            risultato += ("," + ForgeRegistries.ITEMS.getKey(entry.getKey()).toString() + "->" + entry.getValue());
        }
        // Removes only the leading comma added before the first entry. An empty map yields "".
        risultato = risultato.replaceFirst(",", "");
        return risultato;
    }

    /**
     * Funzione che converte una stringa a dizionario Inventario
     *
     * @return Dizionario Inventario
     */
    public static Map<Item, Integer> StringToDizionarioInv(String testo) {
        Map<Item, Integer> diz = new HashMap<>();
        // This is the inverse of DizionarioInvToString. Splitting "" yields one empty string, which
        // the check below skips, so empty input gives an empty map.
        String[] vals = (testo.split(","));
        for (String stringa : vals) {
            if (!stringa.equals("")) {
                String[] split = stringa.split("->");
                // An entry without "->" throws ArrayIndexOutOfBoundsException, and a non-numeric
                // count throws NumberFormatException. For a repeated id, the later count replaces
                // the earlier one.
                diz.put(ForgeRegistries.ITEMS.getValue(new ResourceLocation(split[0])), Integer.valueOf(split[1]));
            }
        }
        return diz;
    }

    /**
     * Funzione per fare una transizione da un colore ad un altro
     *
     * @param colorStart, colorEnd, t
     * @return Colore interpolato
     */
    public static int lerpColor(int colorStart, int colorEnd, float t) {
        // Assicurarsi che t sia compreso tra 0 e 1
        t = Math.max(0, Math.min(1, t));

        // Estrai i canali ARGB per colorStart e colorEnd
        int a1 = (colorStart >> 24) & 0xFF; // Alpha di colorStart
        int r1 = (colorStart >> 16) & 0xFF; // Rosso di colorStart
        int g1 = (colorStart >> 8) & 0xFF; // Verde di colorStart
        int b1 = colorStart & 0xFF; // Blu di colorStart

        // The & 0xFF also drops the sign bits that >> copies in when alpha is 128 or more, so each
        // channel stays in 0..255.
        int a2 = (colorEnd >> 24) & 0xFF; // Alpha di colorEnd
        int r2 = (colorEnd >> 16) & 0xFF; // Rosso di colorEnd
        int g2 = (colorEnd >> 8) & 0xFF;  // Verde di colorEnd
        int b2 = colorEnd & 0xFF; // Blu di colorEnd

        // Interpolazione lineare per ciascuna componente
        int a = (int) (a1 + (a2 - a1) * t); // Canale Alpha
        // The cast truncates toward zero. Example: 0 to 255 at t = 0.5 gives 127.5, stored as 127,
        // so 0xFF000000 to 0xFFFFFFFF blends to 0xFF7F7F7F.
        int r = (int) (r1 + (r2 - r1) * t); // Canale Rosso
        int g = (int) (g1 + (g2 - g1) * t); // Canale Verde
        int b = (int) (b1 + (b2 - b1) * t); // Canale Blu

        // Combina i valori interpolati in un colore ARGB
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static float calculateDistance(Vec2 point1, Vec2 point2) {
        float dx = point2.f_82470_ - point1.f_82470_;
        float dy = point2.f_82471_ - point1.f_82471_;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static ItemStack getItemStackFromId(String itemId) {
        // Ottieni l'oggetto associato all'ID
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));

        // Verifica se l'item è stato trovato
        if (item != null) {
            // Restituisci un ItemStack con quantità 1
            return new ItemStack(item);
        }

        // Se l'ID non è valido, restituisci un ItemStack vuoto
        return ItemStack.f_41583_;
    }

    public static String getValueInsideTag(String input, String Tag) {
        int open = input.indexOf("<" + Tag + ">");
        // The + 2 skips the '<' and '>' around the tag name. Example: "<a>xy</a>" with Tag "a"
        // gives open 0, start 3, end 5, result "xy".
        int start = open + Tag.length() + 2;
        int end = input.indexOf("</" + Tag + ">");

        // Only the first opening and first closing tag are used. Empty content, a missing tag or a
        // closing tag placed before the opening one all return "".
        if (open != -1 && end != -1 && start < end) {
            return input.substring(start, end);
        } else {
            return ""; // Restituisce valore di errore
        }
    }

    /**
     * Funzione per dare item al player
     *
     * @param player, stack, quantity
     * @return Quantita non posizionata
     */
    public static int giveItemToPlayer(Player player, ItemStack stack, int quantity) {
        // Returns the count that did not fit, so the caller can drop or keep it. A quantity of
        // zero or less skips both loops and comes back unchanged.
        Inventory pInventory = player.m_150109_();//Ottengo inventario player
        int quantitaRimasta = quantity; //Questa variabile mi permette di mantenere la quantità di item non posizionate

        while (pInventory.m_36062_() != -1 && quantitaRimasta > 0) { // controllo se mantengo slot vuoti nell'inventario cosi da mettere già tutti gli item nuovi di zecca
            //Vado a creare un item totalmente nuovo
            ItemStack stackNuovo = stack.m_41777_();
            // The cap is the item's own maximum stack size. Example: 150 items that stack to 64
            // with two free slots go in as 64 and 64, leaving 22 for the merge loop.
            stackNuovo.m_41764_(Math.min(quantitaRimasta, stack.m_41741_())); //Posiziono al massimo una pila intera
            quantitaRimasta -= stackNuovo.m_41613_(); //tolgo dalla quantità rimasta la quantità entrata
            pInventory.m_36054_(stackNuovo); //Aggiungo l'item all'inventario
        }
        // This runs only after free slots run out, so matching partial stacks are topped up last.
        // Only slots that the m_150942_ check accepts receive items.
        for (int slot = 0; slot < pInventory.m_6643_() && quantitaRimasta > 0; slot++) { //Controllo tutti gli slot per riempire le item
            ItemStack stackSlot = pInventory.m_8020_(slot);
            if (ItemStack.m_150942_(stackSlot, stack)) {
                int quantitaChePuoMettere = (stack.m_41741_() - stackSlot.m_41613_());

                if (quantitaChePuoMettere > quantitaRimasta) { //Faccio in modo che posiziono un item a salire
                    quantitaChePuoMettere = quantitaRimasta;
                }
                stackSlot.m_41764_(stackSlot.m_41613_() + quantitaChePuoMettere);
                quantitaRimasta -= quantitaChePuoMettere;
            }
        }
        return quantitaRimasta;
    }

    /**
     * Aggiunge ItemStack a un Container.
     *
     * @param container    Il contenitore a cui aggiungere l'oggetto
     * @param itemToAdd    ItemStack da aggiungere
     * @return true se l'oggetto è stato aggiunto con successo, false altrimenti
     */
    public static boolean addItemToContainer(Container container, ItemStack itemToAdd) {
        // Itera attraverso tutti gli slot
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack current = container.m_8020_(i);

            // Se lo slot è vuoto, aggiungi direttamente l'oggetto
            if (current.m_41619_()) {
                // Slots are scanned in index order, so an empty slot before a partial stack takes
                // a copy of the whole stack. In that case itemToAdd keeps its count.
                container.m_6836_(i, itemToAdd.m_41777_());
                return true;
            }

            // Se lo slot contiene lo stesso tipo di oggetto e c'è spazio disponibile
            if (ItemStack.m_150942_(current, itemToAdd) && current.m_41613_() < current.m_41741_()) {
                // Example: a slot holding 60 of 64, with 10 to add, takes 4 and leaves 6 in
                // itemToAdd. When false is returned, merges already made stay applied and
                // itemToAdd holds the remainder.
                int canAdd = Math.min(itemToAdd.m_41613_(), current.m_41741_() - current.m_41613_());
                current.m_41769_(canAdd);  // Aumenta la quantità nello slot
                itemToAdd.m_41774_(canAdd); // Riduci la quantità dell'oggetto da aggiungere
                container.m_6596_(); // The slot's stack grew in place

                // Se hai aggiunto tutto, termina
                if (itemToAdd.m_41619_()) {
                    return true;
                }
            }
        }
        // Se non c'è spazio o non è stato aggiunto tutto, restituiamo false
        return false;
    }

    /**
     * Funzione per buttare Item
     */
    public static void dropItem(Level level, Vec3 pos, ItemStack stack) {
        if (!level.f_46443_ && !stack.m_41619_()) { // Verifica che l'ambiente sia server-side e lo stack non sia vuoto
            // The +0.5 offsets center the entity when pos is a block corner. Example: (3, 64, 7)
            // spawns at (3.5, 64.5, 7.5).
            ItemEntity itemEntity = new ItemEntity(level, pos.f_82479_ + 0.5, pos.f_82480_ + 0.5, pos.f_82481_ + 0.5, stack);
            level.m_7967_(itemEntity); // Aggiungi l'ItemEntity al mondo
        }
    }

    /** Funzione somma di due Blockpos
     * @param blockPos, offsetBloccoSecondario
     * @return BlockPos Aggiornato
     */
    public static BlockPos SommaBlockPos(BlockPos blockPos, BlockPos offsetBloccoSecondario){
        int x = blockPos.m_123341_() + offsetBloccoSecondario.m_123341_();
        int y = blockPos.m_123342_() + offsetBloccoSecondario.m_123342_();
        int z = blockPos.m_123343_() + offsetBloccoSecondario.m_123343_();

        return new BlockPos(x,y,z);
    }

    /**
     * Funzione per estrapolare distanza euclidea in blocchi
     * @param pos1, pos2
     * @return distanza intera blockPos euclidea
     */
    public static int getEuclideaBlockDistance(BlockPos pos1, BlockPos pos2){
        // Math.round rounds half up, so a distance of 2.5 becomes 3.
        return (int)Math.round(Math.sqrt(pos1.m_123331_(pos2)));
    }

    /**
     * Funzione per estrapolare distanza manhattan in blocchi
     * @param pos1, pos2
     * @return distanza intera blockPos manhattan
     */
    public static int getManhattanBlockDistance(BlockPos pos1, BlockPos pos2){
        // Example: (0,0,0) to (1,2,-3) gives 1 + 2 + 3 = 6. This is never less than the Euclidean
        // distance.
        return Math.abs(pos1.m_123341_() - pos2.m_123341_()) +
                Math.abs(pos1.m_123342_() - pos2.m_123342_()) +
                Math.abs(pos1.m_123343_() - pos2.m_123343_());
    }
}
