package com.lorlebex.zqwgyti;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int dshuweuijds_ewjewk_jsstplaxip_ndpzdczp = 0x7f07008e;
        public static final int dshuweuijds_ewjewk_gnekqzfzjd_wvxeoktr = 0x7f07008c;
        public static final int dshuweuijds_ewjewk_vrfzgbrxba_ugqrsabz = 0x7f070094;
        public static final int dshuweuijds_ewjewk_ewuewi_qwjwej = 0x7f07008b;
        public static final int dshuweuijds_ewjewk_hlqhjzhjkn_jrydhwpd = 0x7f07008d;
        public static final int dshuweuijds_ewjewk_ewjewui_ewjkewk = 0x7f07008a;
        public static final int dshuweuijds_ewjewk_sdjewjewik = 0x7f070091;
        public static final int dshuweuijds_ewjewk_wejewik_wekewk = 0x7f070095;
        public static final int dshuweuijds_ewjewk_ewjeiu_qwjekjwer = 0x7f070089;
        public static final int dshuweuijds_ewjewk_stzfmlkfnu_tktdehzw = 0x7f070092;
        public static final int dshuweuijds_ewjewk_weujweio_wjejwek = 0x7f070096;
        public static final int dshuweuijds_ewjewk_medyywrhek_caimczfv = 0x7f07008f;
        public static final int dshuweuijds_ewjewk_rckvimdagp_gffypigk = 0x7f070090;
        public static final int dshuweuijds_ewjewk_uwmaayabim_vczixfdf = 0x7f070093;
    }
    public static final class dimen {
        private dimen() {}
        public static final int dshuweuijds_ewjewk_fewhwehj_wejewjjkwewk = 0x7f06006e;
        public static final int dshuweuijds_ewjewk_ewjkrewrjk_ewkjewkwe = 0x7f06006d;
        public static final int dshuweuijds_ewjewk_epklwfjuce_zyrdphjn = 0x7f06006c;
        public static final int dshuweuijds_ewjewk_zewjiwuiior_weqjdrskwe = 0x7f060072;
        public static final int dshuweuijds_ewjewk_wejweweji_qioozmckwk = 0x7f060071;
        public static final int dshuweuijds_ewjewk_siuqeooohg_qpzlpqbd = 0x7f060070;
        public static final int dshuweuijds_ewjewk_sdjwejewj_ewkwek = 0x7f06006f;
    }
    public static final class style {
        private style() {}
        public static final int dshuweuijds_ewjewk_szlbhfzpuu_scrjarxa = 0x7f0e0189;
        public static final int dshuweuijds_ewjewk_dskwerekwewk_wjwekwek = 0x7f0e0182;
        public static final int dshuweuijds_ewjewk_ddovmrlddu_ramsdtez = 0x7f0e0181;
        public static final int dshuweuijds_ewjewk_jbwfzbyacw_stivyzvc = 0x7f0e0186;
        public static final int dshuweuijds_ewjewk_ewjkewjew_ewjrekewk = 0x7f0e0184;
        public static final int dshuweuijds_ewjewk_osyqcsssqh_szbordyz = 0x7f0e0187;
        public static final int dshuweuijds_ewjewk_ewhjerwkwekj_ewkewkewk = 0x7f0e0183;
        public static final int dshuweuijds_ewjewk_bwipvkbozx_ubgkbpap = 0x7f0e0180;
        public static final int dshuweuijds_ewjewk_smfafqvzrr_cikvvoyi = 0x7f0e0188;
        public static final int dshuweuijds_ewjewk_ewrejiewjewik_ewjewkew = 0x7f0e0185;
    }
    public static final class string {
        private string() {}
        public static final int dshuweuijds_ewjewk_vuivoab = 0x7f0d0076;
        public static final int dshuweuijds_ewjewk_bvfkoeb = 0x7f0d004f;
        public static final int dshuweuijds_ewjewk_lgjorgb = 0x7f0d005f;
        public static final int dshuweuijds_ewjewk_nhrwfhb = 0x7f0d0066;
        public static final int dshuweuijds_ewjewk_ixrmkob = 0x7f0d005b;
        public static final int dshuweuijds_ewjewk_pczsvnb = 0x7f0d006b;
        public static final int dshuweuijds_ewjewk_upbfxv = 0x7f0d0074;
        public static final int dshuweuijds_ewjewk_doynakb = 0x7f0d0056;
        public static final int dshuweuijds_ewjewk_zzptqib = 0x7f0d0083;
        public static final int dshuweuijds_ewjewk_nsguez = 0x7f0d0069;
        public static final int dshuweuijds_ewjewk_jppcxqb = 0x7f0d005d;
        public static final int dshuweuijds_ewjewk_sbhzkmb = 0x7f0d0070;
        public static final int dshuweuijds_ewjewk_nhealpb = 0x7f0d0064;
        public static final int dshuweuijds_ewjewk_lsjeqdb = 0x7f0d0061;
        public static final int dshuweuijds_ewjewk_fxdlirb = 0x7f0d0058;
        public static final int dshuweuijds_ewjewk_ylynrsb = 0x7f0d007d;
        public static final int dshuweuijds_ewjewk_sqhefy = 0x7f0d0072;
        public static final int dshuweuijds_ewjewk_apvekcb = 0x7f0d004c;
        public static final int dshuweuijds_ewjewk_cdhizuzuja_tlyldmwl = 0x7f0d0052;
        public static final int dshuweuijds_ewjewk_prisowqami_vpwhajmq = 0x7f0d006d;
        public static final int dshuweuijds_ewjewk_akhulbb = 0x7f0d004a;
        public static final int dshuweuijds_ewjewk_cuhkzw = 0x7f0d0054;
        public static final int dshuweuijds_ewjewk_yxdgox = 0x7f0d007f;
        public static final int dshuweuijds_ewjewk_hikvouwhfd_infrdhub = 0x7f0d005a;
        public static final int dshuweuijds_ewjewk_zjyeefb = 0x7f0d0081;
        public static final int dshuweuijds_ewjewk_wuxlxistjk_ncteeuah = 0x7f0d007c;
        public static final int dshuweuijds_ewjewk_cqwrejrpxx_axealujs = 0x7f0d0053;
        public static final int dshuweuijds_ewjewk_mnogresovh_fsnadslx = 0x7f0d0063;
        public static final int dshuweuijds_ewjewk_walqsjb = 0x7f0d0078;
        public static final int dshuweuijds_ewjewk_cafkuhzfea_iyagqqff = 0x7f0d0051;
        public static final int dshuweuijds_ewjewk_pxumadxodx_zzqbirkw = 0x7f0d006e;
        public static final int dshuweuijds_ewjewk_wgqgtlb = 0x7f0d007a;
    }
    public static final class layout {
        private layout() {}
        public static final int dshuweuijds_ewjewk_xcjhweiq_weqxssa_zxcwwgads_rxryhf5_activity_zbtywa0 = 0x7f0b0031;
        public static final int dshuweuijds_ewjewk_xcjhweiq_weqxssa_zxcwwgads_iwprxd3_activity_oaqdwa0 = 0x7f0b0029;
        public static final int dshuweuijds_ewjewk_dqbhcjzwxm_aqcviuac = 0x7f0b0026;
        public static final int dshuweuijds_ewjewk_vvvplwxtop_pmzxiunw = 0x7f0b0028;
        public static final int dshuweuijds_ewjewk_zmbycywwto_ueihgjhp = 0x7f0b0032;
        public static final int dshuweuijds_ewjewk_xcjhweiq_weqxssa_zxcwwgads_rdxjpb1_activity_hpylaa0 = 0x7f0b0030;
        public static final int dshuweuijds_ewjewk_fkqlqbiemq_kjgrcfnf = 0x7f0b0027;
        public static final int dshuweuijds_ewjewk_xcjhweiq_weqxssa_zxcwwgads_pcaore4_activity_ityysa0 = 0x7f0b002d;
        public static final int dshuweuijds_ewjewk_xcjhweiq_weqxssa_zxcwwgads_nuvida0_activity_ontwda0 = 0x7f0b002c;
        public static final int dshuweuijds_ewjewk_xcjhweiq_weqxssa_zxcwwgads_qbbmpg6_activity_rnfula0 = 0x7f0b002e;
        public static final int dshuweuijds_ewjewk_cyuedwrnjk_abiowvqc = 0x7f0b0025;
        public static final int dshuweuijds_ewjewk_xcjhweiq_weqxssa_zxcwwgads_qldhmj9_activity_evgzsa0 = 0x7f0b002f;
        public static final int dshuweuijds_ewjewk_xcjhweiq_weqxssa_zxcwwgads_ngovsk10_activity_ddkuma0 = 0x7f0b002b;
        public static final int dshuweuijds_ewjewk_xcjhweiq_weqxssa_zxcwwgads_mxoqvi8_activity_qahyva0 = 0x7f0b002a;
    }
    public static final class id {
        private id() {}
        public static final int tv_text_jndyha = 0x7f0800ea;
        public static final int tv_text_gotmnl = 0x7f0800e7;
        public static final int tv_text_gzhwrr = 0x7f0800e8;
        public static final int tv_text_eumksi = 0x7f0800e6;
        public static final int tv_text_teydts = 0x7f0800ed;
        public static final int tv_text_oqgnfp = 0x7f0800eb;
        public static final int tv_text_snnnux = 0x7f0800ec;
        public static final int tv_text_encbhx = 0x7f0800e5;
        public static final int tv_text_jmuzxn = 0x7f0800e9;
        public static final int dshuweuijds_ewjewk_udecmvfokd_arjftpgo = 0x7f08007c;
        public static final int dshuweuijds_ewjewk_hmzhkteogf_mafxdvvu = 0x7f080075;
        public static final int dshuweuijds_ewjewk_ghgmeipckq_zhvifvse = 0x7f080074;
        public static final int dshuweuijds_ewjewk_lrlaquoflx_sookqkot = 0x7f080077;
        public static final int dshuweuijds_ewjewk_ihqlmmiuaf_qyvovkkq = 0x7f080076;
        public static final int dshuweuijds_ewjewk_bezkycwmcn_uqeygarr = 0x7f08006f;
        public static final int dshuweuijds_ewjewk_pyugitjxjc_ioynfmyo = 0x7f08007b;
        public static final int dshuweuijds_ewjewk_bohkifycpm_fmqvpfkk = 0x7f080071;
        public static final int dshuweuijds_ewjewk_malmynctsl_smtlsumu = 0x7f080078;
        public static final int dshuweuijds_ewjewk_fsvqzgwyig_stwchjry = 0x7f080073;
        public static final int dshuweuijds_ewjewk_dvilexsjal_dbfilbsn = 0x7f080072;
        public static final int dshuweuijds_ewjewk_vkinhtpuks_cterllyr = 0x7f08007d;
        public static final int dshuweuijds_ewjewk_nyfggvgfyu_nuprgeoq = 0x7f080079;
        public static final int dshuweuijds_ewjewk_vqviksjygg_oiqicetj = 0x7f08007e;
        public static final int dshuweuijds_ewjewk_bitorxfcgi_ixdaaodo = 0x7f080070;
    }
    public static final class color {
        private color() {}
        public static final int dshuweuijds_ewjewk_ewjkwejk_ewkewk = 0x7f050053;
        public static final int dshuweuijds_ewjewk_ewjh_ewqjewjkewk = 0x7f050051;
        public static final int dshuweuijds_ewjewk_ewjwejkwe_ewkewk = 0x7f050054;
        public static final int dshuweuijds_ewjewk_ewjkerwji_ewkewk = 0x7f050052;
        public static final int dshuweuijds_ewjewk_zyqejufgic_jamzaase = 0x7f050058;
        public static final int dshuweuijds_ewjewk_dwjkweiuo_wejewk = 0x7f050050;
        public static final int dshuweuijds_ewjewk_wzptmeaxzw_frzxlryt = 0x7f050057;
        public static final int dshuweuijds_ewjewk_ihrmkfoyhs_jlcasnea = 0x7f050056;
        public static final int dshuweuijds_ewjewk_fpjhvlrjlv_yvrllybn = 0x7f050055;
    }
}
