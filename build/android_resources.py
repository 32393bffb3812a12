#!/usr/bin/env python3
"""Unpacks the AARs Maven copied to target/aars and target/test-aars, links the app's resources
with theirs through Debian's aapt, and writes the R classes and Robolectric's test config."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'co.valmera.app'
EXTRA_PACKAGES = 'co.valmera.standard:live.hms.stats'
R_OUT = os.path.join(TARGET, 'generated-sources', 'r')


def unpack_jars(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as jar, zipfile.ZipFile(jar) as classes:
                    for entry in classes.namelist():
                        if not entry.endswith('/') and not entry.startswith('META-INF/'):
                            classes.extract(entry, into)


def fix_resource(path):
    """aapt 1 reads these newer resource files only after three text fixes."""
    with open(path, encoding='utf-8') as f:
        text = f.read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'(<attr[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', fixed)
    fixed = re.sub(r'(<attr[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")', r'\1\2', fixed)
    if '/layout' in path:
        fixed = fixed.replace('"@id/', '"@+id/')
    if fixed != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(fixed)


def unpack_library(aar, work):
    """Returns (package, res dir or None, R.txt text) of one AAR."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        r_txt = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
        members = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        for member in members:
            z.extract(member, out)
    res = os.path.join(out, 'res')
    if not os.path.isdir(res):
        return package, None, r_txt
    for folder, _, files in os.walk(res):
        for file in files:
            if file.endswith('.xml'):
                fix_resource(os.path.join(folder, file))
    return package, res, r_txt


def parse_symbols(text):
    symbols = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, lines, app_symbols):
    body = {}
    for kind, rtype, name, value in lines:
        kind, value = app_symbols.get((rtype, name), (kind, value))
        if kind == 'int[]':
            decl = '    public static final int[] %s = %s;' % (name, value.replace('{', '{').strip())
        else:
            decl = '    public static final int %s = %s;' % (name, value)
        body.setdefault(rtype, []).append(decl)
    folder = os.path.join(R_OUT, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for rtype, decls in body.items():
            f.write('  public static final class %s {\n%s\n  }\n' % (rtype, '\n'.join(decls)))
        f.write('}\n')


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    work = os.path.join(TARGET, 'aar-res')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    aars = sorted(os.path.join(TARGET, 'aars', f) for f in os.listdir(os.path.join(TARGET, 'aars')))
    test_aars_dir = os.path.join(TARGET, 'test-aars')
    for aar in sorted(os.listdir(test_aars_dir)) if os.path.isdir(test_aars_dir) else []:
        unpack_jars(os.path.join(test_aars_dir, aar), test_classes)

    libraries = []
    for aar in aars:
        unpack_jars(aar, classes)
        libraries.append(unpack_library(aar, work))

    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
               '-I', FRAMEWORK, '-J', R_OUT, '--custom-package', APP_PACKAGE,
               '--extra-packages', EXTRA_PACKAGES, '--output-text-symbols', TARGET,
               '-F', os.path.join(TARGET, 'resources.ap_'),
               '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for _, res, _ in libraries:
        if res:
            command += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    with open(os.path.join(TARGET, 'R.txt')) as f:
        app_symbols = parse_symbols(f.read())
    written = {APP_PACKAGE} | set(EXTRA_PACKAGES.split(':'))
    for package, _, r_txt in libraries:
        if package in written or not r_txt:
            continue
        written.add(package)
        lines = [line.split(' ', 3) for line in r_txt.splitlines() if line.count(' ') >= 3]
        write_r(package, lines, app_symbols)

    config_dir = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    merged_assets = assets if os.path.isdir(assets) else os.path.join(TARGET, 'assets')
    os.makedirs(merged_assets, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % merged_assets)
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
