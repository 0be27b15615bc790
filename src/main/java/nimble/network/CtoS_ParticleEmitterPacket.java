/*
 * Client-to-server message for editing a particle emitter, where tipoModifica picks which setting
 * changes and which payload field supplies the value. Every field is always written and read,
 * whatever the kind, so unused payloads travel as "" or 0. handle runs on the server thread and
 * drops the message if the sender is missing or too far from the block centre, or if the block
 * entity at the position is not an emitter. Otherwise it dispatches to one setter on the emitter.
 */
package nimble.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import nimble.blocks.entitys.ParticleEmitterBlockEntity;

public class CtoS_ParticleEmitterPacket {
    // Dati per il messaggio (ad esempio, un'azione da eseguire)
    private final BlockPos blockPos;

    private final String NuovaSelectedParticle;

    /**
     * Codes: 0 uses NuovaSelectedParticle; 1, 2, 3, 4 and 6 use DoubleValue; 5, 7 and 8 use
     * IntegerValue. -1 is always ignored, and any other value does nothing.
     */
    private final short tipoModifica; // 0 se è la selectedParticle

    private final double DoubleValue;
    private final int IntegerValue;

    /**
     * tipoModifica -1 marks this as a message that handle will ignore.
     */
    public CtoS_ParticleEmitterPacket() {
        this.blockPos = new BlockPos(0,0,0);
        this.NuovaSelectedParticle = "";
        this.tipoModifica = -1;
        this.DoubleValue = 0;
        this.IntegerValue = 0;
    }
    public CtoS_ParticleEmitterPacket(BlockPos blockPos, String newSelectedParticle) {
        this.blockPos = blockPos;
        this.NuovaSelectedParticle = newSelectedParticle;
        this.tipoModifica = 0;
        this.DoubleValue = 0;
        this.IntegerValue = 0;
    }

    /**
     * Java picks between this and the int overload by static argument type. For example, (pos,
     * (short) 4, 2) binds to the int constructor, so the speed setter would read DoubleValue = 0
     * instead of 2; pass 2.0 for a double setting.
     */
    public CtoS_ParticleEmitterPacket(BlockPos blockPos, short tipoModifica, double DoubleValue) {
        this.blockPos = blockPos;
        this.tipoModifica = tipoModifica;
        this.DoubleValue = DoubleValue;
        this.NuovaSelectedParticle = "";
        this.IntegerValue = 0;
    }
    public CtoS_ParticleEmitterPacket(BlockPos blockPos, short tipoModifica, int IntegerValue) {
        this.blockPos = blockPos;
        this.tipoModifica = tipoModifica;
        this.IntegerValue = IntegerValue;
        this.NuovaSelectedParticle = "";
        this.DoubleValue = 0;
    }


    /**
     * Must read in the same order encode writes: position, string, short, double, int.
     */
    public CtoS_ParticleEmitterPacket(FriendlyByteBuf buffer) {
        this.blockPos = buffer.m_130135_();
        this.NuovaSelectedParticle = buffer.m_130277_();
        this.tipoModifica = buffer.readShort();
        this.DoubleValue = buffer.readDouble();
        this.IntegerValue = buffer.readInt();
    }

    public void encode(FriendlyByteBuf buffer) {

        buffer.m_130064_(this.blockPos);
        buffer.m_130070_(this.NuovaSelectedParticle);
        buffer.writeShort(this.tipoModifica);
        buffer.writeDouble(DoubleValue);
        buffer.writeInt(IntegerValue);

    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // The +0.5 offsets measure from the block's centre; a sender beyond 64 by this measure
            // is ignored.
            if (player == null || player.m_20275_(blockPos.m_123341_() + 0.5D, blockPos.m_123342_() + 0.5D, blockPos.m_123343_() + 0.5D) > 64.0D) {
                return;
            }
            ServerLevel level = player.m_284548_();

            if (!(level.m_7702_(blockPos) instanceof ParticleEmitterBlockEntity)) {
                return;
            }
            ParticleEmitterBlockEntity PEBE = (ParticleEmitterBlockEntity) level.m_7702_(blockPos);
            if (PEBE == null || tipoModifica == -1) {
                return;
            }
            // Only one branch runs per message; for example, code 7 with IntegerValue 12 calls
            // changeParticleCount(12) and leaves all other settings untouched.
            if(tipoModifica == 0){
            PEBE.setSelectedParticle(NuovaSelectedParticle);}
            else if(tipoModifica == 1){
                PEBE.changeDeltaX(DoubleValue);
            }
            else if(tipoModifica == 2){
                PEBE.changeDeltaY(DoubleValue);
            }
            else if(tipoModifica == 3){
                PEBE.changeDeltaZ(DoubleValue);
            }
            else if(tipoModifica == 4){
                PEBE.changeParticleSpeed(DoubleValue);
            }
            else if(tipoModifica == 5){
                PEBE.changeMaxPlayerRenderDistance(IntegerValue);
            }
            else if(tipoModifica == 6){
                PEBE.changeOffsetForward(DoubleValue);
            }
            else if(tipoModifica == 7){
                PEBE.changeParticleCount(IntegerValue);
            }
            else if(tipoModifica == 8){
                PEBE.changeParticleTick(IntegerValue);
            }

            return;



        });

        // The work is only queued here, so true is returned even if the queued task later rejects
        // the message.
        return true; // Mark the packet as handled
    }
}
